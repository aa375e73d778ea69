package org.bukkit.event.player;

import org.bukkit.entity.Player;

/** Stand-in for Bukkit's event of a player leaving the server, sent while he is still online. */
public class PlayerQuitEvent extends PlayerEvent {

    public PlayerQuitEvent(Player player) {
        super(player);
    }
}
