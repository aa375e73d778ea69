/*
 * Handles /party rename <name>: the leader of a party gives it a new name that passes the same
 * checks as create, and the party is told the new name.
 */
package net.raldario.gokugamerhd.commands.cmds;

import net.raldario.gokugamerhd.PartyCore;
import net.raldario.gokugamerhd.commands.Args;
import net.raldario.gokugamerhd.commands.ICommand;
import net.raldario.gokugamerhd.parties.Party;
import net.raldario.gokugamerhd.utils.Utils;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class RenameParty extends ICommand
{
    public RenameParty()
    {
        super("rename","Rename your party");
        setOnlyInGame(true);
    }

    @Override
    public String getUsage()
    {
        return "/" + getParent().getName() + " rename <name>";
    }

    @Override
    public void onCommand(CommandSender sender, Args args)
    {
        Player player = (Player)sender;
        Party party = PartyCore.getManager().getPlayerParty(player.getUniqueId());

        // The argument count is checked before the party and leader checks.
        if(args.length != 2)
        {
            player.sendMessage(Utils.colorize(
                    "&cWrong usage, " + getUsage()
            ));
        }
        else
        {
            if(party == null)
            {
                player.sendMessage(Utils.colorize(
                        "&cYou're not in a party"
                ));
            }
            // Renaming is the leader's alone.
            else if(!party.isLeader(player.getUniqueId()))
            {
                player.sendMessage(Utils.colorize(
                        "&cOnly the leader can rename the party"
                ));
            }
            else if(CreateParty.isValidName(player,args.getString(1)))
            {
                // Reached only when isValidName passed; on failure it has already sent the reason,
                // so nothing more is said. /party rename My Party has three elements and gets the
                // usage message instead.
                party.setName(args.getString(1));
                party.sendMessage(Utils.colorize(
                        "&aThe party is now named [" + party.getName() + "]"
                ));
            }
        }
    }
}
