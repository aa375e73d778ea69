/*
 * Handles /party create <name>. A player not yet in a party gets a new party created through the
 * manager, with themselves as the founding member, once the name passes isValidName, which rename
 * reuses.
 */
package net.raldario.gokugamerhd.commands.cmds;

import net.raldario.gokugamerhd.PartyCore;
import net.raldario.gokugamerhd.commands.Args;
import net.raldario.gokugamerhd.commands.ICommand;
import net.raldario.gokugamerhd.parties.Party;
import net.raldario.gokugamerhd.parties.PartyMember;
import net.raldario.gokugamerhd.utils.Utils;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

@SuppressWarnings("UnnecessaryReturnStatement")
public class CreateParty extends ICommand
{
    public CreateParty()
    {
        super("create","Create a party");
        setOnlyInGame(true);
    }

    @Override
    public String getUsage()
    {
        return "/" + getParent().getName() + " create <name>";
    }

    @Override
    public void onCommand(CommandSender sender, Args args)
    {
        Player player = (Player)sender;
        Party party = PartyCore.getManager().getPlayerParty(player.getUniqueId());

        if(party == null)
        {
            // The array includes the sub-command name, so /party create Foo gives [create, Foo]
            // and the name Foo; a name with a space, such as My Party, makes three elements and
            // gets the usage message.
            if(args.length == 2)
            {
                String name = args.getString(1);

                if(!isValidName(player,name))
                {
                    // isValidName has already told the player why the name was refused, so nothing
                    // more is sent.
                    return;
                }

                PartyCore.getManager().createParty(new PartyMember(player.getUniqueId(),player.getName()),name);
                player.sendMessage(Utils.colorize(
                        "&aYou created a party named [" + name + "]"
                ));
            }
            else
            {
                player.sendMessage(Utils.colorize(
                        "&cWrong usage, " + getUsage()
                ));
            }
        }
        else
        {
            player.sendMessage(Utils.colorize(
                    "&cYou can't create a party when you're already in one"
            ));
        }
    }

    /**
     * The rules of a party name, shared with rename; the player is told which one the name breaks.
     */
    public static boolean isValidName(Player player, String name)
    {
        // This check runs first, so a 17-character name that also has symbols gets only this
        // message; the count is String.length, which counts UTF-16 units.
        if(name.length() > 16)
        {
            player.sendMessage(Utils.colorize(
                    "&cThe party name must have 16 characters or less "
            ));
            return false;
        }
        if(Utils.containsNonAlphanumeric(name))
        {
            player.sendMessage(Utils.colorize(
                    "&cThe party name can't contain non alphanumeric characters"
            ));
            return false;
        }
        return true;
    }
}
