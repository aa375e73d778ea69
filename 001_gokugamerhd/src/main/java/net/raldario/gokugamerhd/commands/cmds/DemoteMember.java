/*
 * Handles /party demote <player>: a member allowed the DEMOTE action turns a manager back into a
 * plain member, and the party is told. Checks run in a fixed order, usage first, then membership,
 * then the right, then the target, and the first that fails sends its message and stops.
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

public class DemoteMember extends ICommand
{
    public DemoteMember()
    {
        super("demote","Demote a manager to member");
        setOnlyInGame(true);
    }

    @Override
    public String getUsage()
    {
        return "/" + getParent().getName() + " demote <player>";
    }

    @Override
    public void onCommand(CommandSender sender, Args args)
    {
        Player player = (Player)sender;
        Party party = PartyCore.getManager().getPlayerParty(player.getUniqueId());

        // Argument count is checked before membership, so a player outside any party who types the
        // wrong number of arguments sees the usage message; /party demote Alex gives [demote,
        // Alex].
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
            else if(!party.canDo(player.getUniqueId(),PartyAction.DEMOTE))
            {
                player.sendMessage(Utils.colorize(
                        "&cYou don't have the right to do that in your party"
                ));
            }
            else
            {
                // The name is resolved only among the caller's own party, so a player in another
                // party is reported as not in yours.
                PartyMember target = party.getMember(args.getString(1));
                if(target == null)
                {
                    player.sendMessage(Utils.colorize(
                            "&cThe player [" + args.getString(1) + "] isn't in your party"
                    ));
                }
                else if(party.isLeader(target.getUUID()) || !target.isManager())
                {
                    player.sendMessage(Utils.colorize(
                            "&c" + target.getName() + " can't be demoted, only a manager can"
                    ));
                }
                else
                {
                    // Reached only for a manager who is not the leader; the leader is refused even
                    // when marked as a manager.
                    target.setManager(false);
                    party.sendMessage(Utils.colorize(
                            "&e" + target.getName() + " &ais now a plain member"
                    ));
                }
            }
        }
    }
}
