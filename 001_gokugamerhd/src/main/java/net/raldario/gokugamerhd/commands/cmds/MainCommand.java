/*
 * The root /party command. The dispatcher runs it when no sub-command is given, and it lists each
 * child's usage and description in the order the children were added, or says there are none.
 */
package net.raldario.gokugamerhd.commands.cmds;

import java.util.Collection;

import net.raldario.gokugamerhd.commands.Args;
import net.raldario.gokugamerhd.commands.ICommand;
import net.raldario.gokugamerhd.utils.Utils;

import org.bukkit.command.CommandSender;

public class MainCommand extends ICommand
{
    public MainCommand()
    {
        super("party","Main command");
        // The dispatcher checks this flag before any sub-command, so console senders are refused
        // for every /party form.
        setOnlyInGame(true);
    }

    @Override
    public void onCommand(CommandSender sender, Args args)
    {
        Collection<ICommand> children = getChildren();
        if(children.isEmpty())
        {
            sender.sendMessage(Utils.colorize(
                    "&cThere are no sub-commands"
            ));
        }
        else
        {
            sender.sendMessage(Utils.colorize(
                    "&7-------------------- [APOCParty] --------------------"
            ));

            for (ICommand child : children)
            {
                sender.sendMessage(Utils.colorize(
                        "&3" + child.getUsage() + " &b- " + child.getDescription()
                ));
            }
        }
    }

    @Override
    public String getUsage()
    {
        return "/party";
    }
}
