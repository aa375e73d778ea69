package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

/** Stand-in for Bukkit's scheduled task: the stand-in server runs it on its ticks. */
public abstract class BukkitRunnable implements Runnable {

    /**
     * The plugin is ignored and a second call schedules again; Bukkit throws IllegalStateException
     * once scheduled.
     */
    public void runTaskTimer(Plugin plugin, long delay, long period) {
        Bukkit.getServer().schedule(this, delay, period);
    }
}
