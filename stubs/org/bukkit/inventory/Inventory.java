// Bukkit API stand-in (see README.md).
package org.bukkit.inventory;

public interface Inventory {

	ItemStack[] getContents();

	void setContents(ItemStack[] items);

	void clear();
}
