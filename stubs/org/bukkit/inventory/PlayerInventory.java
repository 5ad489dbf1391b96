// Bukkit API stand-in (see README.md).
package org.bukkit.inventory;

public interface PlayerInventory extends Inventory {
}
