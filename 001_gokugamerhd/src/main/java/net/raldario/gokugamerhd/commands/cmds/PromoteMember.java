/*
 * Handles /party promote <player>: a member allowed the PROMOTE action turns a plain member of the
 * same party into a manager and tells the party. The checks mirror demote: argument count, then
 * membership, then the right, then the target, stopping at the first that fails.
 */
package net.raldario.gokugamerhd.commands.cmds;

import net.raldario.gokugamerhd.PartyCore;
import net.raldario.gokugamerhd.commands.Args;
import net.raldario.gokugamerhd.commands.ICommand;
import net.raldario.gokugamerhd.parties.Party;
import net.raldario.gokugamerhd.parties.PartyAction;
import net.raldario.gokugamerhd.parties.PartyMember;
import net.raldario.gokugamerhd.utils.Utils;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class PromoteMember extends ICommand
{
    public PromoteMember()
    {
        super("promote","Promote a member to manager");
        setOnlyInGame(true);
    }

    @Override
    public String getUsage()
    {
        return "/" + getParent().getName() + " promote <player>";
    }

    @Override
    public void onCommand(CommandSender sender, Args args)
    {
        Player player = (Player)sender;
        Party party = PartyCore.getManager().getPlayerParty(player.getUniqueId());

        // /party promote Alex gives [promote, Alex] with length 2; any other count gets the usage
        // message before membership is checked.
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
            else if(!party.canDo(player.getUniqueId(),PartyAction.PROMOTE))
            {
                player.sendMessage(Utils.colorize(
                        "&cYou don't have the right to do that in your party"
                ));
            }
            else
            {
                // The name is resolved only among this party's members, so a player in another
                // party is reported as not in yours.
                PartyMember target = party.getMember(args.getString(1));
                if(target == null)
                {
                    player.sendMessage(Utils.colorize(
                            "&cThe player [" + args.getString(1) + "] isn't in your party"
                    ));
                }
                else if(party.isLeader(target.getUUID()) || target.isManager())
                {
                    player.sendMessage(Utils.colorize(
                            "&c" + target.getName() + " can't be promoted, only a plain member can"
                    ));
                }
                else
                {
                    // Reached only for a member who is neither the leader nor already a manager;
                    // the leader is refused even if not marked as a manager.
                    target.setManager(true);
                    party.sendMessage(Utils.colorize(
                            "&e" + target.getName() + " &ais now a manager"
                    ));
                }
            }
        }
    }
}
