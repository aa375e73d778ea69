/*
 * Handles /party leave. A plain member is removed, and both they and the party are told; when the
 * leader leaves, the whole party is removed from the manager instead.
 */
package net.raldario.gokugamerhd.commands.cmds;

import net.raldario.gokugamerhd.PartyCore;
import net.raldario.gokugamerhd.commands.Args;
import net.raldario.gokugamerhd.commands.ICommand;
import net.raldario.gokugamerhd.parties.Party;
import net.raldario.gokugamerhd.utils.Utils;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class LeaveParty extends ICommand
{
    public LeaveParty()
    {
        super("leave","Leave your party");
        setOnlyInGame(true);
    }

    @Override
    public String getUsage()
    {
        return "/" + getParent().getName() + " leave";
    }

    @Override
    public void onCommand(CommandSender sender, Args args)
    {
        Player player = (Player)sender;
        Party party = PartyCore.getManager().getPlayerParty(player.getUniqueId());

        if(party == null)
        {
            player.sendMessage(Utils.colorize(
                    "&cYou're not in a party"
            ));
        }
        // The leader leaving disbands the party.
        else if(party.isLeader(player.getUniqueId()))
        {
            party.sendMessage(Utils.colorize(
                    "&cThe leader left, the party [" + party.getName() + "] is disbanded"
            ));
            // Nothing is removed member by member; the party is dropped from the manager by its
            // ID, and any later answer to an invitation for it is told it has expired.
            PartyCore.getManager().removeParty(party.getID());
        }
        else
        {
            // The leaver gets a personal message as well as the party broadcast that follows.
            party.removeMember(player.getUniqueId());
            player.sendMessage(Utils.colorize(
                    "&aYou left the party [" + party.getName() + "]"
            ));
            party.sendMessage(Utils.colorize(
                    "&e" + player.getName() + " &cleft the party"
            ));
        }
    }
}
