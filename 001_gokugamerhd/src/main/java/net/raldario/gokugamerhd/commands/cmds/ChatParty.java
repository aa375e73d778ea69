/*
 * Toggles party chat for the player who runs /party chat. Only a player in a party can switch it,
 * and each call flips whether the chat manager has party chat set for that player's UUID, then
 * reports the new state.
 */
package net.raldario.gokugamerhd.commands.cmds;

import net.raldario.gokugamerhd.PartyCore;
import net.raldario.gokugamerhd.commands.Args;
import net.raldario.gokugamerhd.commands.ICommand;
import net.raldario.gokugamerhd.parties.Party;
import net.raldario.gokugamerhd.utils.Utils;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ChatParty extends ICommand
{
    public ChatParty()
    {
        super("chat","Toggle party chat");
        setOnlyInGame(true);
    }

    @Override
    public String getUsage()
    {
        return "/" + getParent().getName() + " chat";
    }

    @Override
    public void onCommand(CommandSender sender, Args args)
    {
        // The cast holds because the in-game flag makes the dispatcher reject console senders
        // before this runs.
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
            // The flag is kept by UUID in the shared chat manager, not on the party itself.
            if(PartyCore.getChatManager().havePartyChat(player.getUniqueId()))
            {
                PartyCore.getChatManager().removePartyChat(player.getUniqueId());
                player.sendMessage(Utils.colorize(
                        "&aParty chat : &cdisabled"
                ));
            }
            else
            {
                PartyCore.getChatManager().setPartyChat(player.getUniqueId());
                player.sendMessage(Utils.colorize(
                        "&aParty chat : &aenabled"
                ));
            }
        }
    }
}
