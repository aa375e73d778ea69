/*
 * Boots the proxy side of the ping alert: it registers /ping and /pingadmin, makes sure config.yml
 * exists, starts the periodic PingCheck and listens for logins. On login it tells the player the
 * ping limit that leads to a kick, taken from the first Warns entry whose Kick is true.
 */
package net.raldario.gokugamerhd.AlertPingBungee;

import net.md_5.bungee.BungeeCord;
import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.TextComponent;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.event.PostLoginEvent;
import net.md_5.bungee.api.plugin.Listener;
import net.md_5.bungee.api.plugin.Plugin;
import net.md_5.bungee.event.EventHandler;

public class Main extends Plugin implements Listener {

    PingCheck checkping;
    CrearConfig crearconfig;

    @Override
    public void onEnable() {
        BungeeCord.getInstance().getConsole().sendMessage(color("&ePlugin de &aAlertPing &ecreado por &bDevExample &2activado"));

        ProxyServer.getInstance().getPluginManager().registerCommand(this, new CommandPing(this));
        ProxyServer.getInstance().getPluginManager().registerCommand(this, new CommandAlertPing(this));

        crearconfig = new CrearConfig(this);

        // Config creation comes before PingCheck is built, and PingCheck's timer creates its
        // IConfig during that construction.
        if (!crearconfig.isConfigCreate()) {
            crearconfig.createConfig();
            BungeeCord.getInstance().getConsole().sendMessage(color("&aConfig of the plugin &ePing alert &acreated!"));
        }else {
            BungeeCord.getInstance().getConsole().sendMessage(color("&aConfig of the plugin &ePing alert &aloaded!"));
        }

        checkping = new PingCheck(this);
        getProxy().getPluginManager().registerListener(this, this);
    }

    @Override
    public void onDisable() {
        BungeeCord.getInstance().getConsole().sendMessage(color("&ePlugin de &aAlertPing &ecreado por &bDevExample &4desactivado"));
    }

    @EventHandler
    public void alEntrar(PostLoginEvent event) {
        ProxiedPlayer p = event.getPlayer();
        IConfig config = new IConfig(this, "config.yml");
        // A join-message containing %no-use% switches the greeting off entirely.
        if (!config.getString("join-message").contains("%no-use%")) {
            for (String key : config.getSection("Warns").getKeys()) {
                if (config.getString("Warns." + key + ".Kick") != null && config.getBoolean("Warns." + key + ".Kick")) {
                    // The key is the threshold itself. Parsing it normalises the text, so a key
                    // '0300' is shown as 300, and a non-numeric key throws here.
                    p.sendMessage(color(config.getString("join-message").replace("%maxping%", String.valueOf(Integer.parseInt(key)))));
                    return;
                }
            }
        }

    }

    private BaseComponent[] color(String text) {

        return TextComponent.fromLegacyText(ChatColor.translateAlternateColorCodes('&', text));
    }
}
