// Bukkit API stand-in (see README.md).
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;

public interface Entity {

	Location getLocation();

	World getWorld();

	EntityType getType();

	/**
	 * StandIn stores passengers without mounting them, unlike Bukkit.
	 */
	boolean setPassenger(Entity passenger);

	Entity getPassenger();

	void setFireTicks(int ticks);

	int getFireTicks();
}
