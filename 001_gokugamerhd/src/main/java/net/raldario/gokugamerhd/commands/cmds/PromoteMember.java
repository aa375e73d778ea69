package net.raldario.gokugamerhd.commands.cmds;

import net.raldario.gokugamerhd.PartyCore;
import net.raldario.gokugamerhd.commands.Args;
import net.raldario.gokugamerhd.commands.ICommand;
import net.raldario.gokugamerhd.parties.Party;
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

        // Exactly one argument after "promote", the player to promote.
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
                // The member lookup result is discarded; no promotion is done here.
                party.getMember(player.getUniqueId());
            }
        }
    }
}
