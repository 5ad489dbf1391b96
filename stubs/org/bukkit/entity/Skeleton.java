// Bukkit API stand-in (see README.md).
package org.bukkit.entity;

public interface Skeleton extends LivingEntity {

	void setSkeletonType(SkeletonType type);

	SkeletonType getSkeletonType();

	public enum SkeletonType {
		NORMAL, WITHER
	}
}
