package net.raldario.gokugamerhd.parties;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

/**
 * A party's member by UUID and name; the player is found on the server when needed, so a member
 * can be offline.
 */
public class PartyMember {

    private final UUID uuid;
    private final String name;
    /**
     * False until setManager is called, so every new member starts as a plain one.
     */
    private boolean manager;

    public PartyMember(UUID uuid, String name) {
        this.uuid = uuid;
        this.name = name;
    }

    public UUID getUUID() {
        return uuid;
    }

    public String getName() {
        return name;
    }

    public boolean isManager() {
        return manager;
    }

    public void setManager(boolean manager) {
        this.manager = manager;
    }

    /**
     * Returns null while the member is offline.
     */
    public Player getPlayer() {
        // Looked up on each call, so a member who leaves and rejoins is found again by UUID.
        return Bukkit.getPlayer(uuid);
    }

    public boolean isOnline() {
        // Each call does a fresh server lookup.
        return getPlayer() != null;
    }

    /**
     * An offline member gets nothing.
     */
    public void sendMessage(String message) {
        Player player = getPlayer();
        if (player != null) {
            player.sendMessage(message);
        }
    }
}
