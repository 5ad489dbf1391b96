// Bukkit API stand-in (see README.md).
package org.bukkit;

/**
 * Holds the one server of this process.
 */
public final class Bukkit {

	private static Server server;

	public static Server getServer() {
		return server;
	}

	public static void setServer(Server server) {
		Bukkit.server = server;
	}
}
