/*
 * Shows a blood-like effect on every damaged entity while the blood option is on, by playing the
 * break effect of a configured block one block above the entity's feet.
 */
package listeners;

import main.BetterDeath;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.plugin.Plugin;

public class EntityDamage implements Listener {

	private Plugin plugin;

	public EntityDamage(BetterDeath betterDeath) {
		this.plugin = betterDeath;
	}

	@EventHandler
	public void EntityBlood(EntityDamageEvent e) {
		if (plugin.getConfig().getBoolean("Options.Blood.ActivateBlood")) {
			Location loc = e.getEntity().getLocation();
			int blockId = plugin.getConfig().getInt("Options.Blood.BloodParticle");
			// STEP_SOUND takes a block id as its data and plays that block's break particles and
			// sound. add shifts loc up by one before it is passed.
			loc.getWorld().playEffect(loc.add(0, 1, 0), Effect.STEP_SOUND, blockId);
		}
	}
}
