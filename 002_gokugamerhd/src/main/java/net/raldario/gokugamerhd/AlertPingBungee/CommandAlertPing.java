/*
 * Handles /pingadmin on the proxy by printing a short help block. Console senders always get it;
 * players get it only with the ping.staff permission and otherwise receive the configured
 * no-permissions text.
 */
package net.raldario.gokugamerhd.AlertPingBungee;

import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.TextComponent;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.plugin.Command;

public class CommandAlertPing extends Command {

    public Main plugin;

    public CommandAlertPing(Main plugin) {
        super("pingadmin");
        this.plugin = plugin;
    }

    @Override
    public void execute(CommandSender sender, String[] args) {
        if (!(sender instanceof ProxiedPlayer)) {
            sender.sendMessage(color("&7---------- &4&lP&cing &7----------"));
            sender.sendMessage(color("&8- &e/ping <player> &8- &aView your ping or other ping player"));
            return;
        }

        ProxiedPlayer p = (ProxiedPlayer) sender;
        // The IConfig is built on every call, though only the denial branch reads from it.
        IConfig config = new IConfig(plugin, "config.yml");


        // /pingadmin
        if (!p.hasPermission("ping.staff")) {
            p.sendMessage(color(config.getString("no-permissions")));
        }else {
            p.sendMessage(color("&7---------- &4&lP&cing &4&lA&clert &7----------"));
            p.sendMessage(color("&8- &e/ping <player> &8- &aView your ping or other ping player"));
        }
    }

    /**
     * Turns &-codes into section-sign colour codes, then splits the text into chat components for
     * the proxy API.
     */
    private BaseComponent[] color(String text) {

        return TextComponent.fromLegacyText(ChatColor.translateAlternateColorCodes('&', text));
    }
}
