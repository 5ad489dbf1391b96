// Bukkit API stand-in (see README.md).
package org.bukkit.block;

import org.bukkit.inventory.Inventory;

public interface Chest extends BlockState {

	Inventory getInventory();
}
