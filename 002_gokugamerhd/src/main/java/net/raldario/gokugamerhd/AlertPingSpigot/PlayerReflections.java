package net.raldario.gokugamerhd.AlertPingSpigot;

import org.bukkit.entity.Player;

/**
 * Reads what the Bukkit API doesn't offer from the server's own player object.
 */
public class PlayerReflections {

    /**
     * The ping kept in the player's handle, or -1 when the server has no such field.
     */
    public static int getPing(Player player) {
        try {
            // Works only where getHandle exists and the handle has a public field named ping. Any
            // reflective failure gives -1.
            Object handle = player.getClass().getMethod("getHandle").invoke(player);
            return handle.getClass().getField("ping").getInt(handle);
        } catch (ReflectiveOperationException e) {
            return -1;
        }
    }
}
