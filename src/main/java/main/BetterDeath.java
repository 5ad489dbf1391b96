package main;

import listeners.DeathListener;
import listeners.EntityDamage;
import listeners.EntityDeathListener;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * The plugin's main class: saves the default config and registers the three listeners.
 */
public class BetterDeath extends JavaPlugin {

	@Override
	public void onEnable() {
		saveDefaultConfig();
		getServer().getPluginManager().registerEvents(new DeathListener(this), this);
		getServer().getPluginManager().registerEvents(new EntityDamage(this), this);
		getServer().getPluginManager().registerEvents(new EntityDeathListener(this), this);
	}
}
