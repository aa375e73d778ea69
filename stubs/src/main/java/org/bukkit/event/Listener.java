package org.bukkit.event;

/** Stand-in for Bukkit's mark of a class whose @EventHandler methods receive events. */
public interface Listener {
}
