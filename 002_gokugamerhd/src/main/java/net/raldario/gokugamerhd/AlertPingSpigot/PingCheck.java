/*
 * Checks players' pings on the server's main thread at a fixed interval and applies the first
 * Warns tier in config.yml whose threshold the ping reaches. The timer counts seconds and calls
 * checkPing every time-to-check seconds. On each call, checkPing reads the config through the
 * plugin, then kicks or warns the player and optionally alerts staff and the console.
 */
package net.raldario.gokugamerhd.AlertPingSpigot;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class PingCheck {

    public Main plugin;
    public PingCheck(Main plugin) {
        this.plugin = plugin;
        tiempoDeCheck();
    }

    public void tiempoDeCheck() {
        // Scheduled with delay 0 and a period of 20 ticks, which is one second at the normal 20
        // ticks per second, so the counter below counts seconds.
        new BukkitRunnable() {
            int tiempo = 0;
            @Override
            public void run() {
                // time-to-check is read on every tick, so a change to the loaded config takes
                // effect at once. With 3, checks fall on ticks 3, 6 and 9, because the counter
                // restarts at 1.
                if (tiempo >= plugin.getConfig().getInt("time-to-check")) {
                    tiempo = 0;
                    checkPing();
                }
                tiempo++;
            }
        }.runTaskTimer(plugin,0,20);
    }

    public void checkPing() {
        // A copy, as a kick below removes the player from the server's live collection.
        for (Player p : new ArrayList<>(Bukkit.getOnlinePlayers())) {
            int ping = PlayerReflections.getPing(p);
            for (String key : plugin.getConfig().getConfigurationSection("Warns").getKeys(false)) {
                // A key that isn't a whole number makes parseInt throw. The break ensures the
                // first tier reached wins.
                if (ping >= Integer.parseInt(key)) {

                    if (plugin.getConfig().getString("Warns."+key+".Kick")!= null && plugin.getConfig().getBoolean("Warns."+key+".Kick")) {
                        // Holders of pingalert.staff are exempt from kicks, yet they still trigger
                        // the staff and console alerts below.
                        if (!p.hasPermission("pingalert.staff")) {
                            if (plugin.getConfig().getString("Warns."+key+".KickMessage") != null) {
                                p.kickPlayer(color(plugin.getConfig().getString("Warns."+key+".KickMessage").replace("%nextline%", "\n")));
                            }else {
                                p.kickPlayer(color("&cYou have been kicked for exceeding the maximum ping server"));
                            }

                        }
                    }else {
                        // Message must be a list, and each line is sent with %ping% filled in; for
                        // example, 'Your ping: %ping%' at 340 ms becomes 'Your ping: 340'.
                        if (plugin.getConfig().getString("Warns."+key+".Message") != null) {
                            for (String linea : plugin.getConfig().getStringList("Warns."+key+".Message") ) {
                                p.sendMessage(color(linea.replace("%ping%", String.valueOf(ping))));
                            }
                        }

                    }

                    // InformStaff and InformConsole send only when true, quoted or not.
                    if (Boolean.parseBoolean(plugin.getConfig().getString("Warns."+key+".InformStaff")) && plugin.getConfig().getString("Warns."+key+".InformMessage") != null) {
                        for (Player staff : Bukkit.getOnlinePlayers()) {
                            if(staff.hasPermission("pingalert.staff")) {
                                staff.sendMessage(color(plugin.getConfig().getString("Warns."+key+".InformMessage").replace("%ping%", String.valueOf(ping)).replace("%player%", p.getName())));
                            }
                        }


                    }
                    if(Boolean.parseBoolean(plugin.getConfig().getString("Warns."+key+".InformConsole")) && plugin.getConfig().getString("Warns."+key+".InformMessage") != null) {
                        Bukkit.getConsoleSender().sendMessage(color(plugin.getConfig().getString("Warns."+key+".InformMessage").replace("%ping%", String.valueOf(ping)).replace("%player%", p.getName())));

                    }
                    break;
                }
            }


        }


    }
    public String color(String text) {
        return ChatColor.translateAlternateColorCodes('&', text);
    }
}
