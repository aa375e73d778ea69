/*
 * Polls every online proxy player's ping on a timer and applies the first matching tier from the
 * Warns section of config.yml. A scheduler task ticks once a second and runs checkPing every
 * time-to-check seconds. checkPing walks the players, then the tiers, and kicks or warns the
 * player, optionally alerting staff and the console. The IConfig used by every check is created
 * once, when the task is set up.
 */
package net.raldario.gokugamerhd.AlertPingBungee;

import java.util.concurrent.TimeUnit;

import net.md_5.bungee.BungeeCord;
import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.TextComponent;
import net.md_5.bungee.api.connection.ProxiedPlayer;

public class PingCheck {

    public Main plugin;

    public PingCheck(Main plugin) {
        this.plugin = plugin;
        tiempoDeCheck();
    }

    public void tiempoDeCheck() {
        ProxyServer.getInstance().getScheduler().schedule(plugin, new Runnable() {
            IConfig config = new IConfig(plugin, "config.yml");
            // Seconds counted since the last check; it lives in the task, so it persists between
            // runs.
            int tiempo = 0;

            @Override
            public void run() {
                // Trace with time-to-check 5: the counter reaches 5 on the sixth tick, the check
                // runs and the counter restarts at 1, which gives a check every 5 seconds. A value
                // of 0 or less checks on every tick.
                if (tiempo >= config.getInt("time-to-check")) {
                    tiempo = 0;
                    checkPing(config);
                }
                tiempo++;
            }
        }, 0L, 1L, TimeUnit.SECONDS);
    }

    public void checkPing(IConfig config) {
            for (ProxiedPlayer p : BungeeCord.getInstance().getPlayers()) {
                int ping = p.getPing();
                for (String key : config.getSection("Warns").getKeys()) {
                    // Tiers are tried in the order getKeys returns them, and the break below stops
                    // at the first one the ping reaches. So with keys 200 then 500, a 600 ms ping
                    // only ever hits the 200 tier.
                    if (ping >= Integer.parseInt(key)) {
                        if (config.getString("Warns." + key + ".Kick") != null && config.getBoolean("Warns." + key + ".Kick")) {
                            // Holders of pingalert.staff are never kicked and, on a kicking tier,
                            // get no message either, but the staff and console alerts still fire.
                            if (!p.hasPermission("pingalert.staff")) {
                                if (config.getString("Warns." + key + ".KickMessage") != null) {
                                    p.disconnect(color(config.getString("Warns." + key + ".KickMessage").replace("%nextline%", "\n")));
                                }else {
                                    p.disconnect(color("&cYou have been kicked for exceeding the maximum ping server"));
                                }

                            }
                        }else {
                            if (config.getString("Warns." + key + ".Message") != null) {
                                for (String linea : config.getStringList("Warns." + key + ".Message") ) {
                                    p.sendMessage(color(linea.replace("%ping%", String.valueOf(ping))));
                                }
                            }

                        }

                        // InformStaff and InformConsole are read as text, so only 'true' sends; an
                        // absent InformMessage reads as empty and sends nothing.
                        if(Boolean.parseBoolean(config.getString("Warns."+key+".InformStaff")) && config.getString("Warns."+key+".InformMessage").length() != 0) {
                            for (ProxiedPlayer staff : BungeeCord.getInstance().getPlayers()) {
                                if(staff.hasPermission("pingalert.staff")) {
                                    staff.sendMessage(color(config.getString("Warns."+key+".InformMessage").replace("%ping%", String.valueOf(ping)).replace("%player%", p.getName())));
                                }
                            }


                        }
                        if(Boolean.parseBoolean(config.getString("Warns."+key+".InformConsole")) && config.getString("Warns."+key+".InformMessage").length() != 0) {
                            BungeeCord.getInstance().getConsole().sendMessage(color(config.getString("Warns."+key+".InformMessage").replace("%ping%", String.valueOf(ping)).replace("%player%", p.getName())));

                        }
                        break;
                    }
                }


            }


    }
    private BaseComponent[] color(String text) {

        return TextComponent.fromLegacyText(ChatColor.translateAlternateColorCodes('&', text));
    }
}
