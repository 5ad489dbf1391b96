// Bukkit API stand-in (see README.md).
package org.bukkit.entity;

public interface Zombie extends LivingEntity {

	void setBaby(boolean flag);

	boolean isBaby();

	void setVillager(boolean flag);

	boolean isVillager();
}
