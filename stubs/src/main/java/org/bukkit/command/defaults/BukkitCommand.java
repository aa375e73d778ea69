package org.bukkit.command.defaults;

import java.util.List;

import org.bukkit.command.Command;

/** Stand-in for Bukkit's base of commands registered in the command map. */
public abstract class BukkitCommand extends Command {

    /**
     * Description, usage and aliases are dropped; Bukkit keeps them.
     */
    protected BukkitCommand(String name, String description, String usageMessage, List<String> aliases) {
        super(name);
    }
}
