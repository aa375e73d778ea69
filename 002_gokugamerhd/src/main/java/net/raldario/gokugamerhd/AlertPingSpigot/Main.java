/*
 * Runs the same ping alert as a server plugin: it starts PingCheck, writes the config.yml
 * defaults, answers /ping and /pingadmin, and greets joining players with the kick threshold. Ping
 * values come from PlayerReflections.getPing, and all texts come from getConfig. Command handling
 * splits first on console versus player, then on the command name, with permission checks in each
 * branch.
 */
package net.raldario.gokugamerhd.AlertPingSpigot;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {
    public PingCheck pingcheck;
    /**
     * Used only during onEnable, to report whether the file existed at startup.
     */
    File configyml;

    @Override
    public void onEnable() {
        Bukkit.getConsoleSender().sendMessage(color("&ePlugin de &aPing &ecreado por &bMakerSample &2activado"));

        pingcheck = new PingCheck(this);

        // The existence test runs before saveConfig writes the file, so the message reports the
        // state found at startup.
        configyml = new File(getDataFolder(),"config.yml");
        if (configyml.exists()) {
            Bukkit.getConsoleSender().sendMessage(color("&aConfig of the plugin &ePing &aloaded!"));
        } else {
            Bukkit.getConsoleSender().sendMessage(color("&aConfig of the plugin &ePing &acreated!"));
        }
        // copyDefaults(true) copies in any key missing from the file from the defaults bundled
        // with the plugin, and saveConfig then writes the merged result, so older files gain new
        // keys.
        getConfig().options().copyDefaults(true);
        saveConfig();
        Bukkit.getServer().getPluginManager().registerEvents(this, this);
    }

    @Override
    public void onDisable() {
        Bukkit.getConsoleSender().sendMessage(color("&ePlugin de &aAlertPing &ecreado por &bMakerSample &4desactivado"));
    }

    @Override
        public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
            // The console path reads no ping of its own and needs no permission; it handles both
            // commands by name.
            if (!(sender instanceof Player)) {
                if (cmd.getName().equalsIgnoreCase("ping")) {
                    if (args.length == 0) {
                        sender.sendMessage(color("&2Uso corretto: /ping <player>"));

                    } else {
                        if (Bukkit.getPlayer(args[0]) == null) {
                            sender.sendMessage(color("&4" + args[0] + "  &cnon risulta online!"));
                        } else {
                            Player target = Bukkit.getPlayer(args[0]);
                            String ping = PlayerReflections.getPing(target)+ "";
                            sender.sendMessage(color(getConfig().getString("pingother-command").replace("%ping%", ping).replace("%player%", target.getName())));
                        }


                    }
                    return true;
                }if (cmd.getName().equalsIgnoreCase("pingadmin")) {
                    sender.sendMessage(color("&7---------- &4&lP&cing &7----------"));
                    sender.sendMessage(color("&8- &e/ping <player> &8- &aView your ping or other ping player"));
                    return true;
                }
                // Returning false makes Bukkit show the command's usage text from plugin.yml.
                return false;
            }

            Player p = (Player) sender;

            // pingadmin
            if (cmd.getName().equalsIgnoreCase("pingadmin")) {
                if (!p.hasPermission("ping.staff")) {
                    p.sendMessage(color(getConfig().getString("no-permissions")));
                }else {
                    p.sendMessage(color("&7---------- &4&lP&cing &7----------"));
                    p.sendMessage(color("&8- &e/ping <player> &8- &aView your ping or other ping player"));
                }
                return true;
            }  // /ping
            if (cmd.getName().equalsIgnoreCase("ping")) {

                // Unlike the proxy version, ping.ping is checked only here; naming another player
                // needs ping.pingothers alone.
                if (args.length == 0) {
                    if (!p.hasPermission("ping.ping")) {
                        p.sendMessage(color(getConfig().getString("no-permissions")));
                        return true;
                    }
                    String ping = PlayerReflections.getPing(p)+ "";
                    p.sendMessage(color(getConfig().getString("ping-command").replace("%ping%", ping)));

                } else {
                    if (!p.hasPermission("ping.pingothers")) {
                        p.sendMessage(color(getConfig().getString("no-permissions")));
                    }else {
                        if (Bukkit.getPlayer(args[0]) == null) {
                            p.sendMessage(color("&4" + args[0] + "  &cnon risulta online!"));
                        } else {
                            Player target = Bukkit.getPlayer(args[0]);

                            // If the lookup returns the sender's own Player object, naming
                            // yourself gives the ping-command wording instead of
                            // pingother-command.
                            if (target == p) {
                                String ping = PlayerReflections.getPing(p)+ "";
                                p.sendMessage(color(getConfig().getString("ping-command").replace("%ping%", ping)));
                            }else {
                                String ping = PlayerReflections.getPing(target)+ "";
                                p.sendMessage(color(getConfig().getString("pingother-command").replace("%ping%", ping).replace("%player%", target.getName())));
                            }

                        }
                    }

                }


            }
            // Player senders always get true, even for an unmatched command name, so they are
            // never shown usage text.
            return true;
        }

    @EventHandler
    public void alEntrar(PlayerJoinEvent event) {
        Player p = event.getPlayer();
        // Warns is read with getKeys(false), so only the tier names are scanned, not their nested
        // settings.
        if (!(getConfig().getString("join-message").contains("%no-use%"))) {
            for (String key : getConfig().getConfigurationSection("Warns").getKeys(false)) {
                if (getConfig().getString("Warns." +key + ".Kick") != null && getConfig().getBoolean("Warns." +key + ".Kick")) {
                    // Only the first tier whose Kick is true is announced. Integer.parseInt turns
                    // a key like '0300' into 300 and throws on a non-numeric key.
                    p.sendMessage(color(getConfig().getString("join-message").replace("%maxping%", String.valueOf(Integer.parseInt(key)))));
                    return;
                }
            }
        }

    }
    /**
     * Returns a plain String with section-sign codes, which Bukkit messages and kick reasons
     * accept directly.
     */
    public String color(String text) {
        return ChatColor.translateAlternateColorCodes('&', text);
    }

}
