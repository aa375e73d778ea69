/*
 * Chat handler bound to one player's UUID, under which ChatManager registers it and hands that
 * player's messages to onChat.
 */
package net.raldario.gokugamerhd.events;

import java.util.UUID;

import org.bukkit.event.player.AsyncPlayerChatEvent;

public abstract class PlayerChat {

    private final UUID uuid;

    public PlayerChat(UUID uuid) { this.uuid = uuid; }

    public UUID getUUID() {
        return uuid;
    }

    public abstract void onChat(AsyncPlayerChatEvent event);

}
