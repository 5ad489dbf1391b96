// Bukkit API stand-in (see README.md).
package org.bukkit;

public enum Effect {
	STEP_SOUND
}
