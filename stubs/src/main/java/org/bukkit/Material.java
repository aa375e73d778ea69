package org.bukkit;

/** Stand-in for Bukkit's item types: those that the plugins name. */
public enum Material {
    AIR,
    SKULL_ITEM
}
