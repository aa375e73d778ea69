package net.raldario.gokugamerhd.utils;

import net.raldario.gokugamerhd.parties.PartyMember;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;

import us.swiftex.custominventories.icons.NormalIcon;
import us.swiftex.custominventories.utils.CustomItem;

public class StatusViewer {

    private static NormalIcon createIcon(PartyMember member) {
        Player player = member.getPlayer();

        // Durability 3 of SKULL_ITEM is the player head, so setSkullOwner shows this player's face
        // on the icon.
        return new NormalIcon(CustomItem.builder(Material.SKULL_ITEM, 1, (short) 3)
                .setName("&b" + player.getName() + " &7(&3" + player.getDisplayName() + "&7)")
                .setLore(new String[]{"&5HP : &4" + player.getHealth() + "&7/&4" + player.getMaxHealth(),
                        "&2Location : &a" + toString(player.getLocation())})
                .setSkullOwner(player.getName()).build());
    }

    /**
     * Block coordinates round down, so X 12.7 shows as 12 and X -0.5 as -1.
     */
    private static String toString(Location location) {
        return "&lWorld&f " + location.getWorld().getName() + " &a&lX&f " + location.getBlockX() + " &a&lY&f " + location.getBlockY()
                + " &a&lZ&f " + location.getBlockZ();
    }
}
