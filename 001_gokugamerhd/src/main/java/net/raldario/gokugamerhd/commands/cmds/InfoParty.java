/*
 * Handles /party info, which prints the caller's party name and its leader, then the other members
 * split into managers and plain members. Each name is coloured green when online and red when not.
 */
package net.raldario.gokugamerhd.commands.cmds;

import java.util.ArrayList;
import java.util.List;

import net.raldario.gokugamerhd.PartyCore;
import net.raldario.gokugamerhd.commands.Args;
import net.raldario.gokugamerhd.commands.ICommand;
import net.raldario.gokugamerhd.parties.Party;
import net.raldario.gokugamerhd.parties.PartyMember;
import net.raldario.gokugamerhd.utils.Utils;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class InfoParty extends ICommand
{
    public InfoParty()
    {
        super("info","Info about your party");
        setOnlyInGame(true);
    }

    @Override
    public String getUsage()
    {
        return "/" + getParent().getName() + " info";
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
            sender.sendMessage(Utils.colorize(
                    "&7----------------------- [Info] -----------------------"
            ));
            player.sendMessage(Utils.colorize(
                    "&7Name &7: &f" + party.getName()
            ));
            PartyMember leader = party.getLeader();
            player.sendMessage(Utils.colorize(
                    "&7Leader : &f" + (leader.isOnline() ? "&a" : "&c") + leader.getName()
            ));
            // One pass puts each member into one of the two lists by its manager flag, keeping the
            // order getMembers gives.
            List<PartyMember> managers = new ArrayList<>();
            List<PartyMember> members = new ArrayList<>();
            for(PartyMember member : party.getMembers())
            {
                (member.isManager() ? managers : members).add(member);
            }
            player.sendMessage(Utils.colorize(
                    "&7Managers : " + toString(managers)
            ));
            player.sendMessage(Utils.colorize(
                    "&7Members : " + toString(members)
            ));
        }
    }

    /**
     * Joins coloured names with a grey separator: for Ann online and Bob offline it builds
     * &aAnn&7, &cBob&7, and the cut leaves &aAnn&7, &cBob&7. An empty list gives an empty string,
     * so the line shows only its label.
     */
    private String toString(List<PartyMember> members)
    {
        StringBuilder stringBuilder = new StringBuilder();

        for(PartyMember member : members)
        {
            stringBuilder
                    .append(member.isOnline() ? "&a" : "&c")
                    .append(member.getName())
                    .append("&7, ");
        }

        String string = stringBuilder.toString();

        // Drop the trailing ", " separator
        if(string.length() > 0)
        {
            string = string.substring(0,string.length() - 2);
        }

        return string;
    }
}
