/*
 * Plugin entry point for the party system. On enable it loads settings, builds and loads the party
 * manager, registers the chat manager and the event listener, and builds the /party command tree
 * before registering its root. On disable it saves the manager. The manager and chat manager sit
 * in static fields so every command can reach the one shared instance through the static getters,
 * which return null until onEnable has assigned them.
 */
package net.raldario.gokugamerhd;

import net.raldario.gokugamerhd.commands.cmds.ChatParty;
import net.raldario.gokugamerhd.commands.cmds.CreateParty;
import net.raldario.gokugamerhd.commands.cmds.DemoteMember;
import net.raldario.gokugamerhd.commands.cmds.DisbandParty;
import net.raldario.gokugamerhd.commands.cmds.InfoParty;
import net.raldario.gokugamerhd.commands.cmds.InviteParty;
import net.raldario.gokugamerhd.commands.cmds.KickMember;
import net.raldario.gokugamerhd.commands.cmds.LeaveParty;
import net.raldario.gokugamerhd.commands.cmds.MainCommand;
import net.raldario.gokugamerhd.commands.cmds.PromoteMember;
import net.raldario.gokugamerhd.commands.cmds.RenameParty;
import net.raldario.gokugamerhd.commands.cmds.StatusParty;
import net.raldario.gokugamerhd.commands.cmds.VersionCommand;
import net.raldario.gokugamerhd.config.GameSetting;
import net.raldario.gokugamerhd.events.ChatManager;
import net.raldario.gokugamerhd.events.Events;
import net.raldario.gokugamerhd.parties.PartyManager;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class PartyCore extends JavaPlugin
{
    /**
     * Shared by every command through getManager and assigned anew on each enable.
     */
    private static PartyManager manager;
    private static ChatManager chatManager;

    @Override
    public void onEnable()
    {
        getDataFolder().mkdirs();
        // Settings are loaded, and their defaults written to config.yml, before anything reads them.
        GameSetting.load(this);
        // The manager is created and loaded before any command is registered, since every party
        // command looks it up through getManager as soon as it can run.
        manager = new PartyManager(this);
        manager.load();

        chatManager = new ChatManager();

        Bukkit.getServer().getPluginManager().registerEvents(chatManager,this);
        Bukkit.getServer().getPluginManager().registerEvents(new Events(),this);

        // Sub-commands are attached before register is called, because only the parentless root is
        // registered with the server and the help listing follows this order.
        MainCommand mainCommand = new MainCommand();
        mainCommand.addChild(new CreateParty());
        mainCommand.addChild(new InfoParty());
        mainCommand.addChild(new StatusParty());
        mainCommand.addChild(new InviteParty());
        mainCommand.addChild(new LeaveParty());
        mainCommand.addChild(new ChatParty());
        mainCommand.addChild(new KickMember());
        mainCommand.addChild(new PromoteMember());
        mainCommand.addChild(new DemoteMember());
        mainCommand.addChild(new RenameParty());
        mainCommand.addChild(new DisbandParty());
        mainCommand.addChild(new VersionCommand());
        mainCommand.register();
    }

    @Override
    public void onDisable()
    {
        manager.save();
    }

    public static PartyManager getManager()
    {
        return manager;
    }

    public static ChatManager getChatManager()
    {
        return chatManager;
    }
}
