package org.bukkit;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.SimpleCommandMap;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

import stubs.Console;

/**
 * Stand-in for a Bukkit server (not a game server): it loads the plugin jars named on its command
 * line, holds players typed in on its console, routes their commands and chat, and runs plugin
 * timers on its ticks. Start: java -jar stubs.jar plugin.jar...
 */
public class Server implements Console.Host {

    private final Logger logger = Console.logger("Minecraft");
    private final PluginManager pluginManager = new PluginManager();
    private final SimpleCommandMap commandMap = new SimpleCommandMap();
    private final World world = new World("world");
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final List<Timer> timers = new ArrayList<>();
    private long ticks;

    private final CommandSender console = new CommandSender() {
        @Override
        public String getName() {
            return "console";
        }

        @Override
        public void sendMessage(String message) {
            Console.print("console", message);
        }

        @Override
        public boolean hasPermission(String permission) {
            return true;
        }
    };

    public Server() {
        Bukkit.setServer(this);
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server();
        for (String jar : args) {
            server.load(new File(jar));
        }
        for (JavaPlugin plugin : server.plugins) {
            plugin.onEnable();
            server.console.sendMessage("Enabled " + plugin.getName());
        }
        Console.run(server);
    }

    /** Loads a plugin jar in a class loader of its own; plugin.yml gives its name, main class and commands. */
    @SuppressWarnings("unchecked")
    private void load(File jar) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[]{jar.toURI().toURL()}, getClass().getClassLoader());
        Map<String, Object> description;
        try (InputStream in = loader.findResource("plugin.yml").openStream()) {
            description = new Yaml().load(in);
        }
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).newInstance();
        plugin.init((String) description.get("name"));
        Map<String, Object> commands = (Map<String, Object>) description.get("commands");
        if (commands != null) {
            for (String name : commands.keySet()) {
                commandMap.register(plugin.getName(), new Command(name) {
                    @Override
                    public boolean execute(CommandSender sender, String label, String[] args) {
                        return plugin.onCommand(sender, this, label, args);
                    }
                });
            }
        }
        plugins.add(plugin);
    }

    public Logger getLogger() {
        return logger;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public SimpleCommandMap getCommandMap() {
        return commandMap;
    }

    public CommandSender getConsoleSender() {
        return console;
    }

    public World getWorld(String name) {
        return world.getName().equals(name) ? world : null;
    }

    public Player getPlayer(String name) {
        // Only an exact, case-insensitive name matches here, whereas Bukkit's getPlayer(String)
        // also falls back to an online player whose name starts with the given text.
        return players.get(name.toLowerCase());
    }

    public Player getPlayer(UUID id) {
        for (Player player : players.values()) {
            if (player.getUniqueId().equals(id)) {
                return player;
            }
        }
        return null;
    }

    public Collection<Player> getOnlinePlayers() {
        return new ArrayList<>(players.values());
    }

    /** Runs the task every period ticks, the first time after delay ticks. */
    public void schedule(Runnable task, long delay, long period) {
        timers.add(new Timer(task, ticks + delay, period));
    }

    private Player player(String name) {
        Player player = getPlayer(name);
        if (player == null) {
            throw new IllegalArgumentException("no player named " + name);
        }
        return player;
    }

    @Override
    public void join(String name, int ping) {
        Player player = new Player(name, new Location(world, 0.5, 64, 0.5));
        player.getHandle().ping = ping;
        players.put(name.toLowerCase(), player);
        pluginManager.callEvent(new PlayerJoinEvent(player));
    }

    @Override
    public void quit(String name) {
        pluginManager.callEvent(new PlayerQuitEvent(player(name)));
        players.remove(name.toLowerCase());
    }

    public void kick(Player player, String reason) {
        // Bukkit fires a PlayerKickEvent, which can cancel the kick, before the quit, but here
        // only the quit event is sent.
        Console.print(player.getName(), "kicked: " + reason);
        quit(player.getName());
    }

    @Override
    public void perm(String name, String permission) {
        player(name).addPermission(permission);
    }

    @Override
    public void ping(String name, int ms) {
        player(name).getHandle().ping = ms;
    }

    @Override
    public void command(String name, String line) {
        commandMap.dispatch(name.equals("console") ? console : player(name), line);
    }

    @Override
    public void chat(String name, String text) {
        AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player(name), text);
        pluginManager.callEvent(event);
        if (!event.isCancelled()) {
            for (Player player : getOnlinePlayers()) {
                // Bukkit also logs each chat line to the console, but here only online players
                // receive it.
                player.sendMessage("<" + name + "> " + text);
            }
        }
    }

    @Override
    public void tick(int n) {
        for (int i = 0; i < n; i++, ticks++) {
            for (Timer timer : new ArrayList<>(timers)) {
                if (timer.next <= ticks) {
                    timer.next += timer.period;
                    timer.task.run();
                }
            }
        }
    }

    @Override
    public void stop() {
        // Bukkit disables plugins in reverse load order, but this loop goes in load order.
        for (JavaPlugin plugin : plugins) {
            plugin.onDisable();
            console.sendMessage("Disabled " + plugin.getName());
        }
    }

    private static final class Timer {
        private final Runnable task;
        private final long period;
        private long next;

        private Timer(Runnable task, long next, long period) {
            this.task = task;
            this.next = next;
            this.period = period;
        }
    }
}
