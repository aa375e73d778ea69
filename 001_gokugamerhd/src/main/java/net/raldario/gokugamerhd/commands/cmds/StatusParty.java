/*
 * Handles /party status: a player in a party has the party's status view opened through
 * StatusViewer, and a player in no party is told so.
 */
package net.raldario.gokugamerhd.commands.cmds;

import net.raldario.gokugamerhd.PartyCore;
import net.raldario.gokugamerhd.commands.Args;
import net.raldario.gokugamerhd.commands.ICommand;
import net.raldario.gokugamerhd.parties.Party;
import net.raldario.gokugamerhd.utils.StatusViewer;
import net.raldario.gokugamerhd.utils.Utils;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class StatusParty extends ICommand
{
    public StatusParty()
    {
        super("status","Show online party members info");
        setOnlyInGame(true);
    }

    @Override
    public String getUsage()
    {
        return "/" + getParent().getName() + " status";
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
        else
        {
            // Gets both the viewer and the party; what the view shows is decided inside
            // StatusViewer.
            StatusViewer.open(player,party);
        }
    }
}
