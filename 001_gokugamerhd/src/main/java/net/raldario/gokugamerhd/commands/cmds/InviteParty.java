/*
 * Handles /party invite <player> and the invitee's reply. A member allowed the INVITE action can
 * invite an online player who is in no party, while the party is below the size limit. The invitee
 * is stored on the party as an invitation and a chat entry is registered for them, so their next
 * chat line goes to answer. answer uses up the invitation and either adds them as a member or
 * tells them why not.
 */
package net.raldario.gokugamerhd.commands.cmds;

import net.raldario.gokugamerhd.PartyCore;
import net.raldario.gokugamerhd.commands.Args;
import net.raldario.gokugamerhd.commands.ICommand;
import net.raldario.gokugamerhd.config.GameSetting;
import net.raldario.gokugamerhd.events.PlayerChat;
import net.raldario.gokugamerhd.parties.Party;
import net.raldario.gokugamerhd.parties.PartyAction;
import net.raldario.gokugamerhd.parties.PartyMember;
import net.raldario.gokugamerhd.utils.Utils;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class InviteParty extends ICommand
{
    public InviteParty()
    {
        super("invite","Invite a player to your party");
        setOnlyInGame(true);
    }

    @Override
    public String getUsage()
    {
        return "/" + getParent().getName() + " invite <player>";
    }

    @Override
    public void onCommand(CommandSender sender, Args args)
    {
        Player player = (Player)sender;
        Party party = PartyCore.getManager().getPlayerParty(player.getUniqueId());

        // Argument count is checked before membership and rights; /party invite Alex gives
        // [invite, Alex], and Alex is position 1.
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
            else if(!party.canDo(player.getUniqueId(),PartyAction.INVITE))
            {
                player.sendMessage(Utils.colorize(
                        "&cYou don't have the right to do that in your party"
                ));
            }
            else
            {
                invite(player,party,args.getString(1));
            }
        }
    }

    private void invite(Player player, Party party, String name)
    {
        // Only online players are found here, so an offline name gets the not-online message.
        Player target = Bukkit.getPlayer(name);

        if(target == null)
        {
            player.sendMessage(Utils.colorize(
                    "&cThe player [" + name + "] isn't online"
            ));
        }
        else if(PartyCore.getManager().getPlayerParty(target.getUniqueId()) != null)
        {
            player.sendMessage(Utils.colorize(
                    "&cThe player [" + target.getName() + "] is already in a party"
            ));
        }
        // The leader counts, as he is not among the members.
        else if(party.getMembers().size() + 1 >= GameSetting.MAX_PLAYERS.get())
        {
            // With MAX_PLAYERS at 4, a leader with two members gives 3 and there is still room;
            // with three members it gives 4, and the party counts as full.
            player.sendMessage(Utils.colorize(
                    "&cYour party is full"
            ));
        }
        else
        {
            party.addInvitation(new PartyMember(target.getUniqueId(),target.getName()));
            // The target's next chat line answers the invitation.
            PartyCore.getChatManager().registerEntry(new PlayerChat(target.getUniqueId())
            {
                @Override
                public void onChat(AsyncPlayerChatEvent event)
                {
                    // The entry captures this party, so the reply is matched to the party that
                    // sent the invite, not to whatever party the target is in later.
                    answer(event,party);
                }
            },true);
            target.sendMessage(Utils.colorize(
                    "&a" + player.getName() + " invited you to the party [" + party.getName() + "], type &eaccept &ain the chat to join"
            ));
            player.sendMessage(Utils.colorize(
                    "&aYou invited [" + target.getName() + "] to the party"
            ));
        }
    }

    /**
     * "accept" joins while the invitation is held and the party exists; any other line declines.
     * The line is not broadcast.
     */
    private static void answer(AsyncPlayerChatEvent event, Party party)
    {
        event.setCancelled(true);
        Player target = event.getPlayer();
        PartyMember member = party.getInvitation(target.getUniqueId());
        // The invitation is dropped before any check, so one chat line uses it up whatever it
        // says, and a later accept finds none and is told it has expired.
        party.removeInvitation(target.getUniqueId());

        // The line is trimmed and compared ignoring case, so " Accept " joins while "yes"
        // declines.
        if(!event.getMessage().trim().equalsIgnoreCase("accept"))
        {
            target.sendMessage(Utils.colorize(
                    "&cYou declined the invitation to the party [" + party.getName() + "]"
            ));
        }
        else if(member == null || PartyCore.getManager().getParty(party.getID()) == null)
        {
            // Also reached when the party was disbanded after the invite, since the manager no
            // longer returns it by its ID.
            target.sendMessage(Utils.colorize(
                    "&cThe invitation to the party [" + party.getName() + "] has expired"
            ));
        }
        else if(PartyCore.getManager().getPlayerParty(target.getUniqueId()) != null)
        {
            // The target may have joined or created another party since the invite, so membership
            // is checked again before adding.
            target.sendMessage(Utils.colorize(
                    "&cYou can't join a party when you're already in one"
            ));
        }
        else
        {
            party.addMember(member);
            party.sendMessage(Utils.colorize(
                    "&e" + member.getName() + " &ajoined the party"
            ));
        }
    }
}
