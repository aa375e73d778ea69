/*
 * Prints fixed version and author lines for /party version.
 */
package net.raldario.gokugamerhd.commands.cmds;

import net.raldario.gokugamerhd.commands.Args;
import net.raldario.gokugamerhd.commands.ICommand;
import net.raldario.gokugamerhd.utils.Utils;

import org.bukkit.command.CommandSender;

public class VersionCommand extends ICommand
{
    /**
     * It has no in-game flag of its own, yet the root /party flag turns console senders away
     * before this is reached.
     */
    public VersionCommand()
    {
        super("version","Plugin version");
    }

    @Override
    public String getUsage()
    {
        return "/" + getParent().getName() + " version";
    }

    @Override
    public void onCommand(CommandSender sender, Args args)
    {
        sender.sendMessage(Utils.colorize(
                "&aVersion : &71.0"
        ));
        sender.sendMessage(Utils.colorize(
                "&aAuthor : &7ExampleDev"
        ));
    }
}
