/*
 * Handles /party disband: a member allowed the DISBAND action ends the party after a notice is
 * sent through it.
 */
package net.raldario.gokugamerhd.commands.cmds;

import net.raldario.gokugamerhd.PartyCore;
import net.raldario.gokugamerhd.commands.Args;
import net.raldario.gokugamerhd.commands.ICommand;
import net.raldario.gokugamerhd.parties.Party;
import net.raldario.gokugamerhd.parties.PartyAction;
import net.raldario.gokugamerhd.utils.Utils;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class DisbandParty extends ICommand
{
    public DisbandParty()
    {
        super("disband","Disband your party");
        setOnlyInGame(true);
    }

    @Override
    public String getUsage()
    {
        return "/" + getParent().getName() + " disband";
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
        else if(!party.canDo(player.getUniqueId(),PartyAction.DISBAND))
        {
            player.sendMessage(Utils.colorize(
                    "&cYou don't have the right to do that in your party"
            ));
        }
        else
        {
            // The notice goes out first, while the party is still registered; removeParty then
            // drops it from the manager by its ID, after which lookups find no party and pending
            // invitations to it answer as expired.
            party.sendMessage(Utils.colorize(
                    "&cThe party [" + party.getName() + "] is disbanded"
            ));
            PartyCore.getManager().removeParty(party.getID());
        }
    }
}
