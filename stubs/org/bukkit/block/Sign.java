// Bukkit API stand-in (see README.md).
package org.bukkit.block;

public interface Sign extends BlockState {

	String[] getLines();

	void setLine(int index, String line);
}
