package net.raldario.gokugamerhd.commands.cmds;

import net.raldario.gokugamerhd.PartyCore;
import net.raldario.gokugamerhd.commands.Args;
import net.raldario.gokugamerhd.commands.ICommand;
import net.raldario.gokugamerhd.parties.Party;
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

        // Exactly one argument after "kick", the player to remove.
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
            else
            {
                // The member lookup result is discarded; nobody is kicked here.
                party.getMember(player.getUniqueId());
            }
        }
    }
}
