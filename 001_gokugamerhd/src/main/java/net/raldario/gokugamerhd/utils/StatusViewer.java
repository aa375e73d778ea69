/*
 * Shows a party's online members as player-head icons in a chest inventory opened for a viewer.
 * open gathers the leader and members and drops offline ones. It then sizes the inventory to whole
 * rows and fills slots in order with icons from createIcon, which formats each member's name,
 * health and block location.
 */
package net.raldario.gokugamerhd.utils;

import java.util.ArrayList;
import java.util.List;

import net.raldario.gokugamerhd.parties.Party;
import net.raldario.gokugamerhd.parties.PartyMember;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

import us.swiftex.custominventories.icons.NormalIcon;
import us.swiftex.custominventories.utils.CustomItem;

public class StatusViewer {

    /**
     * Opens to the viewer an inventory named after the party, with an icon for each online member,
     * the leader first.
     */
    public static void open(Player viewer, Party party) {
        List<PartyMember> online = new ArrayList<>();
        online.add(party.getLeader());
        online.addAll(party.getMembers());
        // Filtering after the leader is added keeps the leader at slot 0 when online and leaves
        // the remaining icons in contiguous slots.
        online.removeIf(member -> !member.isOnline());

        // The viewer is online, so there is at least one icon; rows hold 9 slots.
        Inventory inventory = Bukkit.createInventory(null, (online.size() + 8) / 9 * 9, Utils.colorize("&8" + party.getName()));
        // With 10 online members the inventory has (10 + 8) / 9 * 9 = 18 slots, so slots 10 to 17
        // stay empty.
        for (int i = 0; i < online.size(); i++) {
            inventory.setItem(i, createIcon(online.get(i)).getItem());
        }
        viewer.openInventory(inventory);
    }

    private static NormalIcon createIcon(PartyMember member) {
        Player player = member.getPlayer();

        return new NormalIcon(CustomItem.builder(Material.SKULL_ITEM, 1, (short) 3)
                .setName("&b" + player.getName() + " &7(&3" + player.getDisplayName() + "&7)")
                .setLore(new String[]{"&5HP : &4" + player.getHealth() + "&7/&4" + player.getMaxHealth(),
                        "&2Location : &a" + toString(player.getLocation())})
                .setSkullOwner(player.getName()).build());
    }

    /**
     * Uses block coordinates, which are floored, so an X of -0.5 shows as -1.
     */
    private static String toString(Location location) {
        return "&lWorld&f " + location.getWorld().getName() + " &a&lX&f " + location.getBlockX() + " &a&lY&f " + location.getBlockY()
                + " &a&lZ&f " + location.getBlockZ();
    }
}
