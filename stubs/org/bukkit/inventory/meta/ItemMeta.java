// Bukkit API stand-in (see README.md).
package org.bukkit.inventory.meta;

public interface ItemMeta {
}
