// Bukkit API stand-in (see README.md).
package org.bukkit.block;

public interface BlockState {

	boolean update(boolean force);
}
