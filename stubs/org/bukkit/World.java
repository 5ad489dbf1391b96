// Bukkit API stand-in (see README.md).
package org.bukkit;

import java.util.List;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

public interface World {

	String getName();

	Block getBlockAt(int x, int y, int z);

	Entity spawnEntity(Location location, EntityType type);

	Item dropItem(Location location, ItemStack item);

	/**
	 * StandInWorld only logs effects; Bukkit shows them to players.
	 */
	void playEffect(Location location, Effect effect, int data);

	List<Entity> getEntities();
}
