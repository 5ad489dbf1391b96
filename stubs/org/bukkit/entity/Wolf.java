// Bukkit API stand-in (see README.md).
package org.bukkit.entity;

public interface Wolf extends LivingEntity {

	void setAngry(boolean angry);

	boolean isAngry();
}
