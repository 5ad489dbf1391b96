// Bukkit API stand-in (see README.md).
package org.bukkit;

/**
 * The block types the plugin names, with the numeric ids the game gives them.
 */
public enum Material {
	COBBLESTONE(4), RED_ROSE(38), CHEST(54), SIGN_POST(63);

	private final int id;

	private Material(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}
}
