// Bukkit API stand-in (see README.md).
package org.bukkit.event;

public abstract class Event {
}
