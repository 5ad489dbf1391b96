// Bukkit API stand-in (see README.md).
package org.bukkit.entity;

/**
 * The kinds of entity the plugin spawns or meets, each with the interface its entities implement.
 */
public enum EntityType {
	PLAYER(Player.class), DROPPED_ITEM(Item.class), ZOMBIE(Zombie.class), SKELETON(Skeleton.class),
	CREEPER(LivingEntity.class), BOAT(Boat.class), MINECART(Minecart.class), CHICKEN(Chicken.class), COW(Cow.class),
	SHEEP(Sheep.class), PIG(Pig.class), BAT(Bat.class), HORSE(Horse.class), SPIDER(Spider.class),
	CAVE_SPIDER(CaveSpider.class), WOLF(Wolf.class), SILVERFISH(Silverfish.class), MAGMA_CUBE(MagmaCube.class),
	OCELOT(Ocelot.class), WITCH(Witch.class);

	private final Class<? extends Entity> clazz;

	private EntityType(Class<? extends Entity> clazz) {
		this.clazz = clazz;
	}

	public Class<? extends Entity> getEntityClass() {
		return clazz;
	}
}
