/*
 * Base for a tree of chat commands, where each node has a name, a description, an optional
 * permission and an in-game-only flag, and keeps its children in a map keyed by name. Only a node
 * with no parent can be registered, which wraps it in a Bukkit command placed reflectively into
 * the server's command map. That wrapper routes each call: with no arguments or no children the
 * root's own onCommand runs. Otherwise the first argument picks a child, which is checked for its
 * in-game flag and permission before its onCommand receives the full argument array.
 */
package net.raldario.gokugamerhd.commands;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.Level;

import net.raldario.gokugamerhd.utils.Utils;
import net.raldario.gokugamerhd.utils.Validate;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.defaults.BukkitCommand;
import org.bukkit.entity.Player;

@SuppressWarnings("unused")
public abstract class ICommand
{
    /**
     * Insertion-ordered, so getChildren returns children in the order they were added; keys are
     * exact, case-sensitive names, and a second child with the same name replaces the first.
     */
    private final Map<String,ICommand> children = new LinkedHashMap<>();
    private ICommand parent;

    private final String name;
    private final String description;

    /**
     * An empty string means no permission is required, as hasPermission reports.
     */
    private String permission = "";
    private String permissionMessage = "You don't have permissions for use this command";

    private boolean onlyInGame = false;

    /**
     * Set once register succeeds, so later calls do nothing and return false.
     */
    public boolean registered = false;

    public abstract void onCommand(CommandSender sender, Args args);

    public ICommand(String name)
    {
        this(name,"");
    }

    public ICommand(String name, String description)
    {
        this(name,description,null);
    }

    public ICommand(String name, String description, ICommand parent)
    {
        this.name = name;
        this.description = description;

        if(parent != null)
        {
            this.parent = parent;
        }
    }

    public String getName()
    {
        return name;
    }

    public String getDescription()
    {
        return description;
    }

    public String getPermission()
    {
        return permission;
    }

    public String getUsage()
    {
        return name;
    }

    public void setPermission(String permission)
    {
        Validate.notNull(permission,"Permission can't be null");
        this.permission = permission;
    }

    public boolean hasPermission()
    {
        return !permission.isEmpty();
    }

    public String getPermissionMessage()
    {
        return permissionMessage;
    }

    public void setPermissionMessage(String permissionMessage)
    {
        Validate.notNull(permissionMessage,"PermissionMessage can't be null");
        this.permissionMessage = permissionMessage;
    }

    public boolean isOnlyInGame()
    {
        return onlyInGame;
    }

    public void setOnlyInGame(boolean onlyInGame)
    {
        this.onlyInGame = onlyInGame;
    }

    public ICommand getParent()
    {
        return parent;
    }

    /**
     * Keeps both sides in step: the node is removed from its old parent's map by name and put into
     * the new parent's map under its own name, and passing null only detaches it.
     */
    public void setParent(ICommand parent)
    {
        if(this.parent != null)
        {
            this.parent.removeChild(getName());
        }

        this.parent = parent;

        if(this.parent != null)
        {
            this.parent.children.put(getName(),this);
        }
    }

    public ICommand getChild(String child)
    {
        return children.get(child);
    }

    public Collection<ICommand> getChildren()
    {
        return children.values();
    }

    /**
     * Each command is re-parented through setParent, so a command taken from another parent also
     * leaves that parent's map.
     */
    public void addChild(ICommand... subCommands)
    {
        for (ICommand subCommand : subCommands)
        {
            subCommand.setParent(this);
        }
    }

    public void removeChild(String child)
    {
        children.remove(child);
    }

    public boolean isRegistered()
    {
        return registered;
    }

    /**
     * Returns true only when this call did the registering; it returns false for a child, for a
     * node already registered, or when the reflective lookup fails.
     */
    public boolean register()
    {
        if(parent == null && !registered)
        {
            try
            {
                // The command map is not exposed by the Bukkit API, so it is looked up reflectively
                Method getCommandMap = Bukkit.getServer().getClass().getMethod("getCommandMap");
                Object cmdMap = getCommandMap.invoke(Bukkit.getServer());

                // The map's register(String, Command) is found on its runtime class and called
                // with this node's name as the first argument.
                Method registerCommand = cmdMap.getClass().getMethod("register", String.class, Command.class);

                registerCommand.invoke(cmdMap, getName(), new BukkitCommand(getName(),getDescription(),getUsage(),new ArrayList<>())
                {
                    @Override
                    public boolean execute(CommandSender sender, String label, String[] args)
                    {
                        boolean isPlayer = sender instanceof Player;
                        // The root's in-game flag is checked before any sub-command, so a console
                        // sender is turned away here even for a child that is not in-game only.
                        if(onlyInGame && !isPlayer)
                        {
                            sender.sendMessage(Utils.colorize(
                                    "&aThis command is only usable from in-game"
                            ));
                        }
                        else if(args.length == 0 || children.isEmpty())
                        {
                            // Reached for a bare /party, or with any arguments when the root has
                            // no children, in which case all of them go to the root itself.
                            onCommand(sender,new Args(args));
                        }
                        else
                        {
                            // For /party invite Alex the array is [invite, Alex]; invite is looked
                            // up exactly, and the child receives both elements, so its own
                            // arguments start at position 1.
                            String childName = args[0];
                            ICommand child = getChild(childName);

                            if(child == null)
                            {
                                sender.sendMessage(Utils.colorize(
                                        "&4The sub command [" + childName + "] doesn't exist"
                                ));
                            }
                            else
                            {
                                if(child.isOnlyInGame() && !isPlayer)
                                {
                                    sender.sendMessage(Utils.colorize(
                                            "&aThe sub command [ " + childName + "] is only usable from in-game"
                                    ));
                                }
                                else
                                {
                                    // A child with an empty permission runs for anyone; otherwise
                                    // the sender must hold that permission node.
                                    if(!child.hasPermission() || sender.hasPermission(child.getPermission()))
                                    {
                                        child.onCommand(sender,new Args(args));
                                    }
                                    else
                                    {
                                        sender.sendMessage(Utils.colorize(child.getPermissionMessage()));
                                    }
                                }
                            }
                        }
                        // Always true whatever happened, so failures are reported only through the
                        // messages above.
                        return true;
                    }
                });

                registered = true;
                return true;
            }
            catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e)
            {
                // Failure is only logged; register then falls through to return false and leaves
                // registered unset.
                Bukkit.getLogger().log(Level.SEVERE,"Couldn't register command (" + getName() + ")");
            }
        }
        return false;
    }

}
