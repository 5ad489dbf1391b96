// Bukkit API stand-in (see README.md).
package org.bukkit.block;

import org.bukkit.Material;

public interface Block {

	Block getRelative(BlockFace face);

	void setType(Material type);

	boolean setTypeId(int type);

	/**
	 * StandInBlock ignores applyPhysics, unlike Bukkit.
	 */
	boolean setTypeIdAndData(int type, byte data, boolean applyPhysics);

	int getTypeId();

	byte getData();

	BlockState getState();
}
