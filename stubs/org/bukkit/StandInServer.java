// Bukkit API stand-in (see README.md).
package org.bukkit;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * A server with one world, "world", that loads the plugin on its classpath and passes events to
 * the listeners it registers. Creating one makes it the server that Bukkit.getServer() returns.
 */
public class StandInServer implements Server, PluginManager {

	private final World world = new StandInWorld("world");
	private final List<Object[]> handlers = new ArrayList<Object[]>();

	public StandInServer() {
		Bukkit.setServer(this);
	}

	@Override
	public World getWorld(String name) {
		return world.getName().equals(name) ? world : null;
	}

	@Override
	public PluginManager getPluginManager() {
		return this;
	}

	/**
	 * Loads the plugin as a server does: reads plugin.yml, creates its main class with the data
	 * folder plugins/name, and enables it.
	 */
	public JavaPlugin load() throws ReflectiveOperationException {
		Map<String, Object> description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).newInstance();
		plugin.init(new File("plugins", String.valueOf(description.get("name"))));
		plugin.onEnable();
		return plugin;
	}

	// A player who has joined, standing at the given location.
	public Player join(String name, Location location) {
		StandIn player = new StandIn();
		player.values.put("Type", EntityType.PLAYER);
		player.values.put("Name", name);
		player.values.put("Location", location);
		return player.as(Player.class);
	}

	@Override
	public void registerEvents(Listener listener, Plugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class)) {
				handlers.add(new Object[] { listener, method });
			}
		}
	}

	// Calls, in order of registration, every handler whose parameter takes this event.
	@Override
	public void callEvent(Event event) {
		for (Object[] handler : handlers) {
			Method method = (Method) handler[1];
			if (method.getParameterTypes()[0].isAssignableFrom(event.getClass())) {
				try {
					method.invoke(handler[0], event);
				} catch (InvocationTargetException e) {
					throw new RuntimeException(e.getCause());
				} catch (IllegalAccessException e) {
					throw new RuntimeException(e);
				}
			}
		}
	}
}
