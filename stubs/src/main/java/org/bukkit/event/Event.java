package org.bukkit.event;

/** Stand-in for the base of Bukkit's events. */
public abstract class Event {
}
