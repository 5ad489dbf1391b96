// Bukkit API stand-in (see README.md).
package org.bukkit;

import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.BlockState;
import org.bukkit.block.Chest;
import org.bukkit.block.Sign;
import org.bukkit.inventory.Inventory;

/**
 * A block of a stand-in world: a numeric type id and data value, and the chest inventory and sign
 * lines that its states read and write.
 */
public class StandInBlock implements Block {

	private final World world;
	private final int x, y, z;
	private int type;
	private byte data;
	private final Inventory inventory = new StandIn().as(Inventory.class);
	private final String[] lines = { "", "", "", "" };

	public StandInBlock(World world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	@Override
	public Block getRelative(BlockFace face) {
		return world.getBlockAt(x + face.getModX(), y + face.getModY(), z + face.getModZ());
	}

	@Override
	public void setType(Material type) {
		setTypeId(type.getId());
	}

	@Override
	public boolean setTypeId(int type) {
		return setTypeIdAndData(type, (byte) 0, true);
	}

	@Override
	public boolean setTypeIdAndData(int type, byte data, boolean applyPhysics) {
		this.type = type;
		this.data = data;
		return true;
	}

	@Override
	public int getTypeId() {
		return type;
	}

	@Override
	public byte getData() {
		return data;
	}

	// A sign keeps its own copy of the lines until update() writes them to the block.
	@Override
	public BlockState getState() {
		if (type == Material.CHEST.getId()) {
			return new Chest() {
				public Inventory getInventory() {
					return inventory;
				}

				public boolean update(boolean force) {
					return true;
				}
			};
		} else if (type == Material.SIGN_POST.getId()) {
			final String[] state = lines.clone();
			return new Sign() {
				public String[] getLines() {
					return state.clone();
				}

				public void setLine(int index, String line) {
					state[index] = line;
				}

				public boolean update(boolean force) {
					System.arraycopy(state, 0, lines, 0, lines.length);
					return true;
				}
			};
		}
		return force -> true;
	}

	@Override
	public String toString() {
		return "(" + x + ", " + y + ", " + z + ") " + type + ":" + data;
	}
}
