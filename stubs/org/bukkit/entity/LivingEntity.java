// Bukkit API stand-in (see README.md).
package org.bukkit.entity;

import org.bukkit.inventory.EntityEquipment;

public interface LivingEntity extends Entity {

	void setHealth(double health);

	double getHealth();

	void setMaxHealth(double health);

	double getMaxHealth();

	EntityEquipment getEquipment();

	void setCustomName(String name);

	String getCustomName();

	void setCustomNameVisible(boolean flag);

	boolean isCustomNameVisible();

	void setCanPickupItems(boolean pickup);

	boolean getCanPickupItems();

	void setRemoveWhenFarAway(boolean remove);

	boolean getRemoveWhenFarAway();
}
