// Bukkit API stand-in (see README.md).
package org.bukkit;

import org.bukkit.plugin.PluginManager;

public interface Server {

	World getWorld(String name);

	PluginManager getPluginManager();
}
