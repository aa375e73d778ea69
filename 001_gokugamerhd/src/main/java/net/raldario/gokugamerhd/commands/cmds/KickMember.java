/*
 * Handles /party kick <player>: a member allowed the KICK action removes another member of the
 * same party by name, then tells the kicked player and the party. The leader can never be kicked,
 * and nobody can kick themselves this way.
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

public class KickMember extends ICommand
{
    public KickMember()
    {
        super("kick","Kick a player from the party");
        setOnlyInGame(true);
    }

    @Override
    public String getUsage()
    {
        return "/" + getParent().getName() + " kick <player>";
    }

    @Override
    public void onCommand(CommandSender sender, Args args)
    {
        Player player = (Player)sender;
        Party party = PartyCore.getManager().getPlayerParty(player.getUniqueId());

        // Usage is checked before membership, so a wrong argument count always gets the usage
        // message first.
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
            else if(!party.canDo(player.getUniqueId(),PartyAction.KICK))
            {
                player.sendMessage(Utils.colorize(
                        "&cYou don't have the right to do that in your party"
                ));
            }
            else
            {
                // /party kick Alex gives [kick, Alex]; the name at position 1 is looked up only
                // among this party's members.
                PartyMember target = party.getMember(args.getString(1));
                if(target == null)
                {
                    player.sendMessage(Utils.colorize(
                            "&cThe player [" + args.getString(1) + "] isn't in your party"
                    ));
                }
                else if(party.isLeader(target.getUUID()) || target.getUUID().equals(player.getUniqueId()))
                {
                    // Both the leader and the caller are refused here; a non-leader who wants out
                    // uses /party leave instead.
                    player.sendMessage(Utils.colorize(
                            "&cYou can't kick " + target.getName()
                    ));
                }
                else
                {
                    // The member is removed first; the kicked player then gets a personal notice,
                    // and the party broadcast follows.
                    party.removeMember(target.getUUID());
                    target.sendMessage(Utils.colorize(
                            "&cYou have been kicked from the party [" + party.getName() + "]"
                    ));
                    party.sendMessage(Utils.colorize(
                            "&e" + target.getName() + " &chas been kicked from the party"
                    ));
                }
            }
        }
    }
}
