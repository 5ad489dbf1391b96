// Bukkit API stand-in (see README.md).
package org.bukkit;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

/**
 * A world kept in memory: its blocks by position, the entities spawned in it and the effects
 * played, all readable after a run.
 */
public class StandInWorld implements World {

	/** Every block reached, by "x,y,z", in the order first reached; unchanged ones are air (0). */
	public final Map<String, Block> blocks = new LinkedHashMap<String, Block>();
	/** Every effect played, as "EFFECT at location data n". */
	public final List<String> effects = new ArrayList<String>();
	private final List<Entity> entities = new ArrayList<Entity>();
	private final String name;

	public StandInWorld(String name) {
		this.name = name;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public Block getBlockAt(int x, int y, int z) {
		return blocks.computeIfAbsent(x + "," + y + "," + z, k -> new StandInBlock(this, x, y, z));
	}

	@Override
	public Entity spawnEntity(Location location, EntityType type) {
		StandIn entity = new StandIn();
		entity.values.put("Type", type);
		entity.values.put("Location", location.clone());
		entities.add(entity.as(type.getEntityClass()));
		return entities.get(entities.size() - 1);
	}

	@Override
	public Item dropItem(Location location, ItemStack item) {
		Item dropped = (Item) spawnEntity(location, EntityType.DROPPED_ITEM);
		dropped.setItemStack(item);
		return dropped;
	}

	@Override
	public void playEffect(Location location, Effect effect, int data) {
		effects.add(effect + " at " + location + " data " + data);
	}

	@Override
	public List<Entity> getEntities() {
		return entities;
	}
}
