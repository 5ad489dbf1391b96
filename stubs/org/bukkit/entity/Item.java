// Bukkit API stand-in (see README.md).
package org.bukkit.entity;

import org.bukkit.inventory.ItemStack;

public interface Item extends Entity {

	ItemStack getItemStack();

	void setItemStack(ItemStack stack);
}
