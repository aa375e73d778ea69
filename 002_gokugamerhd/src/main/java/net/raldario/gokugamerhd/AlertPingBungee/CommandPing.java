/*
 * Serves /ping on the proxy and reports a player's latency as returned by getPing. Console senders
 * must name a target. Players with ping.ping see their own ping when they give no argument, and
 * also need ping.pingothers to look up someone else. Replies use the ping-command and
 * pingother-command templates from config.yml, with %ping% and %player% filled in.
 */
package net.raldario.gokugamerhd.AlertPingBungee;

import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.TextComponent;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.plugin.Command;

public class CommandPing extends Command {

    public Main plugin;

    public CommandPing(Main plugin) {
        super("ping");
        this.plugin = plugin;


    }

    @Override
    public void execute(CommandSender sender, String[] args) {
        // The console has no ping of its own, so this branch only does lookups and always returns
        // before the player path.
        if (!(sender instanceof ProxiedPlayer)) {

            if (args.length == 0) {
                sender.sendMessage(color("&2Uso corretto: /ping <player>"));

            } else {
                if (ProxyServer.getInstance().getPlayer(args[0].toLowerCase()) == null) {
                    sender.sendMessage(color("&4" + args[0] + " &cnon risulta online!"));
                } else {
                    ProxiedPlayer target = ProxyServer.getInstance().getPlayer(args[0].toLowerCase());
                    IConfig config = new IConfig(plugin, "config.yml");
                    sender.sendMessage(color(config.getString("pingother-command").replace("%ping%", String.valueOf(target.getPing())).replace("%player%", target.getName())));
                }


            }
            return;
        }

        // From here on ping.ping gates the whole command, so a player holding only ping.pingothers
        // is refused even when naming someone else.
        ProxiedPlayer p = (ProxiedPlayer) sender;
        IConfig config = new IConfig(plugin, "config.yml");


        // /ping
        if (!p.hasPermission("ping.ping")) {
            p.sendMessage(color(config.getString("no-permissions")));
        } else {
            if (args.length == 0) {
                p.sendMessage(color(config.getString("ping-command").replace("%ping%", String.valueOf(p.getPing()))));


            } else {
                if (p.hasPermission("ping.pingothers")) {

                    ProxiedPlayer target = ProxyServer.getInstance().getPlayer(args[0].toLowerCase());

                    if (target == null) {
                        p.sendMessage(color("&4" + args[0] + "  &cnon risulta online!"));
                    } else {
                        // Example: the template '&aPing of %player%: %ping%ms' for a target at 87
                        // ms gives 'Ping of Name: 87ms' once coloured.
                        p.sendMessage(color(config.getString("pingother-command").replace("%ping%", String.valueOf(target.getPing())).replace("%player%", target.getName())));
                    }
                } else {
                    p.sendMessage(color(config.getString("no-permissions")));
                }


            }


        }
    }

    private BaseComponent[] color(String text) {
        return TextComponent.fromLegacyText(ChatColor.translateAlternateColorCodes('&', text));
    }
}
