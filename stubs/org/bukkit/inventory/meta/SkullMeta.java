// Bukkit API stand-in (see README.md).
package org.bukkit.inventory.meta;

public interface SkullMeta extends ItemMeta {

	boolean setOwner(String owner);

	String getOwner();
}
