// Bukkit API stand-in (see README.md).
package org.bukkit.entity;

import org.bukkit.inventory.PlayerInventory;

public interface Player extends LivingEntity {

	String getName();

	PlayerInventory getInventory();

	void setBanned(boolean banned);

	boolean isBanned();
}
