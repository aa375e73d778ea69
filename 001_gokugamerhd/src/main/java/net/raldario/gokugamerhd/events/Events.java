/*
 * Runs on every player join and quit event: tellParty looks up the player's party by UUID through
 * PartyCore's manager and, if he has one, sends that party a colored notice, while a player in no
 * party is skipped.
 */
package net.raldario.gokugamerhd.events;

import net.raldario.gokugamerhd.PartyCore;
import net.raldario.gokugamerhd.parties.Party;
import net.raldario.gokugamerhd.utils.Utils;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

/**
 * Tells a player's party when he comes online or goes offline.
 */
public class Events implements Listener {

    @EventHandler
    public void onJoin(PlayerJoinEvent event) {
        tellParty(event.getPlayer(), "&aonline");
    }

    @EventHandler
    public void onQuit(PlayerQuitEvent event) {
        tellParty(event.getPlayer(), "&coffline");
    }

    private void tellParty(Player player, String state) {
        Party party = PartyCore.getManager().getPlayerParty(player.getUniqueId());
        if (party == null) return;
        // For Alex quitting, the text "&eAlex &7is now &coffline" goes through Utils.colorize and
        // is sent, and PartyIT reads it as "Alex is now offline".
        party.sendMessage(Utils.colorize("&e" + player.getName() + " &7is now " + state));
    }
}
