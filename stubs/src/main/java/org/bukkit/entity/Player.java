package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

import stubs.Console;

/**
 * Stand-in for a player on the Bukkit stand-in server: a name, an offline-mode UUID, full health,
 * a location, permissions, an item in hand and a handle holding the ping.
 */
public class Player implements CommandSender {

    /** Stands in for the server's own player entity, where the ping is kept. */
    public static class Handle {
        public int ping;
    }

    private final String name;
    private final UUID uuid;
    private final Location location;
    private final Set<String> permissions = new HashSet<>();
    private final Handle handle = new Handle();
    private ItemStack itemInHand = new ItemStack(Material.AIR);

    public Player(String name, Location location) {
        this.name = name;
        this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        this.location = location;
    }

    public UUID getUniqueId() {
        return uuid;
    }

    @Override
    public String getName() {
        return name;
    }

    public String getDisplayName() {
        return name;
    }

    public double getHealth() {
        // Always 20 here; Bukkit gives the current health.
        return 20;
    }

    public double getMaxHealth() {
        return 20;
    }

    public Location getLocation() {
        return location;
    }

    public ItemStack getItemInHand() {
        return itemInHand;
    }

    public void setItemInHand(ItemStack item) {
        itemInHand = item;
    }

    public Handle getHandle() {
        return handle;
    }

    public void addPermission(String permission) {
        permissions.add(permission);
    }

    @Override
    public boolean hasPermission(String permission) {
        // Only added permissions count; Bukkit also applies op status and permission defaults.
        return permissions.contains(permission);
    }

    @Override
    public void sendMessage(String message) {
        Console.print(name, message);
    }

    public void kickPlayer(String message) {
        Bukkit.getServer().kick(this, message);
    }

    /** Shows the inventory's title, then each item's name and lore. */
    public void openInventory(Inventory inventory) {
        sendMessage("opened " + inventory.getTitle() + ":");
        for (ItemStack item : inventory.getContents()) {
            if (item != null) {
                sendMessage("  " + item.getItemMeta().getDisplayName() + " | "
                        + String.join(" | ", item.getItemMeta().getLore()));
            }
        }
    }
}
