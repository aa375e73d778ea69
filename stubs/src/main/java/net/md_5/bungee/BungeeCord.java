/*
 * Console lines reach the Console.Host methods here: players are dynamic proxies answered by
 * Sender, commands and chat go through the API's PluginManager, and tick alone advances the
 * seconds counter that schedule, the task list and cancel share.
 */
package net.md_5.bungee;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;

import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.ProxyConfig;
import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.ReconnectHandler;
import net.md_5.bungee.api.Title;
import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.config.ConfigurationAdapter;
import net.md_5.bungee.api.config.ServerInfo;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.event.ChatEvent;
import net.md_5.bungee.api.event.PostLoginEvent;
import net.md_5.bungee.api.plugin.Plugin;
import net.md_5.bungee.api.plugin.PluginManager;
import net.md_5.bungee.api.scheduler.ScheduledTask;
import net.md_5.bungee.api.scheduler.TaskScheduler;

import stubs.Console;

/**
 * Stand-in for the BungeeCord proxy (not a proxy: no network) on the real BungeeCord API: it loads
 * the plugin named by bungee.yml in the jars on its command line through the API's own plugin
 * manager, holds players typed in on its console, and runs the plugins' tasks on its seconds.
 * Start: java -cp stubs.jar net.md_5.bungee.BungeeCord plugin.jar...
 */
public class BungeeCord extends ProxyServer implements Console.Host, TaskScheduler {

    private final Logger logger = Console.logger("BungeeCord");
    private final PluginManager pluginManager = new PluginManager(this);
    private final CommandSender console = (CommandSender) new Sender(CommandSender.class, "console", 0).self;
    private final Map<String, Sender> players = new LinkedHashMap<>();
    private final Collection<Task> tasks = new ArrayList<>();
    private long seconds;

    public static BungeeCord getInstance() {
        return (BungeeCord) ProxyServer.getInstance();
    }

    public static void main(String[] args) throws IOException {
        BungeeCord proxy = new BungeeCord();
        ProxyServer.setInstance(proxy);
        // The API's plugin manager loads plugins from a folder: it gets one holding the named jars.
        File folder = Files.createTempDirectory("plugins").toFile();
        folder.deleteOnExit();
        for (String jar : args) {
            File copy = new File(folder, new File(jar).getName());
            Files.copy(new File(jar).toPath(), copy.toPath());
            copy.deleteOnExit();
        }
        proxy.pluginManager.detectPlugins(folder);
        proxy.pluginManager.loadPlugins();
        proxy.pluginManager.enablePlugins();
        Console.run(proxy);
        System.exit(0);
    }

    /** A player or the console: a name, a ping and permissions. */
    private class Sender implements InvocationHandler {

        private final String name;
        private final Set<String> permissions = new HashSet<>();
        private final Object self;
        private int ping;

        private Sender(Class<?> type, String name, int ping) {
            this.name = name;
            this.ping = ping;
            this.self = Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{type}, this);
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) {
            switch (method.getName()) {
                case "getName":
                case "toString":
                    return name;
                case "getUniqueId":
                    return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
                case "getPing":
                    return ping;
                case "hasPermission":
                    return self == console || permissions.contains((String) args[0]);
                case "sendMessage":
                    Console.print(name, text(args[args.length - 1]));
                    return null;
                case "disconnect":
                    Console.print(name, "kicked: " + text(args[0]));
                    players.remove(name.toLowerCase());
                    return null;
                case "equals":
                    return proxy == args[0];
                case "hashCode":
                    return System.identityHashCode(proxy);
                default:
                    throw new UnsupportedOperationException(method.getName());
            }
        }
    }

    private static String text(Object message) {
        if (message instanceof BaseComponent[]) {
            return BaseComponent.toPlainText((BaseComponent[]) message);
        }
        return message instanceof BaseComponent ? ((BaseComponent) message).toPlainText() : String.valueOf(message);
    }

    private Sender sender(String name) {
        Sender sender = players.get(name.toLowerCase());
        if (sender == null) {
            throw new IllegalArgumentException("no player named " + name);
        }
        return sender;
    }

    @Override
    public void join(String name, int ping) {
        Sender player = new Sender(ProxiedPlayer.class, name, ping);
        players.put(name.toLowerCase(), player);
        pluginManager.callEvent(new PostLoginEvent((ProxiedPlayer) player.self));
    }

    @Override
    public void quit(String name) {
        players.remove(sender(name).name.toLowerCase());
    }

    @Override
    public void perm(String name, String permission) {
        sender(name).permissions.add(permission);
    }

    @Override
    public void ping(String name, int ms) {
        sender(name).ping = ms;
    }

    @Override
    public void command(String name, String line) {
        CommandSender sender = name.equals("console") ? console : (CommandSender) sender(name).self;
        if (!pluginManager.dispatchCommand(sender, line)) {
            sender.sendMessage("Unknown command: /" + line);
        }
    }

    @Override
    public void chat(String name, String text) {
        ProxiedPlayer sender = (ProxiedPlayer) sender(name).self;
        // Chat that no plugin cancels is printed to every player here, whereas the real proxy
        // forwards chat to the player's backend server.
        if (!pluginManager.callEvent(new ChatEvent(sender, null, text)).isCancelled()) {
            for (ProxiedPlayer player : getPlayers()) {
                player.sendMessage("<" + name + "> " + text);
            }
        }
    }

    @Override
    public void tick(int n) {
        // Tasks run only when a tick line is typed, on the console's thread, one step per second,
        // while the real scheduler runs them on its own threads in real time.
        for (int i = 0; i < n; i++, seconds++) {
            for (Task task : new ArrayList<>(tasks)) {
                if (task.next <= seconds) {
                    task.next += task.period;
                    if (task.period == 0) {
                        task.cancel();
                    }
                    task.task.run();
                }
            }
        }
    }

    @Override
    public void stop() {
        // Only calls each plugin's onDisable; the real proxy's stop also disconnects players and
        // cancels each plugin's tasks.
        for (Plugin plugin : pluginManager.getPlugins()) {
            plugin.onDisable();
        }
    }

    @Override
    public Logger getLogger() {
        return logger;
    }

    @Override
    public Collection<ProxiedPlayer> getPlayers() {
        Collection<ProxiedPlayer> online = new ArrayList<>();
        for (Sender player : players.values()) {
            online.add((ProxiedPlayer) player.self);
        }
        return online;
    }

    @Override
    public ProxiedPlayer getPlayer(String name) {
        Sender player = players.get(name.toLowerCase());
        return player == null ? null : (ProxiedPlayer) player.self;
    }

    @Override
    public ProxiedPlayer getPlayer(UUID uuid) {
        for (ProxiedPlayer player : getPlayers()) {
            if (player.getUniqueId().equals(uuid)) {
                return player;
            }
        }
        return null;
    }

    @Override
    public PluginManager getPluginManager() {
        return pluginManager;
    }

    @Override
    public CommandSender getConsole() {
        return console;
    }

    @Override
    public File getPluginsFolder() {
        return new File("plugins");
    }

    @Override
    public TaskScheduler getScheduler() {
        return this;
    }

    @Override
    public int getOnlineCount() {
        return players.size();
    }

    @Override
    public Collection<String> getDisabledCommands() {
        return Collections.emptyList();
    }

    /** The API's plugin manager asks it whether to log commands: no. */
    @Override
    public ProxyConfig getConfig() {
        return (ProxyConfig) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{ProxyConfig.class},
                (self, method, args) -> false);
    }

    @Override
    public String getName() {
        return "BungeeCord stand-in";
    }

    @Override
    public String getVersion() {
        // A fixed string, where the real proxy reports its own build.
        return "1.16-R0.4";
    }

    @Override
    public String getTranslation(String name, Object... args) {
        // Returns the key itself, where the real proxy looks it up in its message bundle and
        // formats the arguments into it.
        return name;
    }

    // The members below are the proxy's network, servers and channels, which the stand-in has not.

    @Override
    public Map<String, ServerInfo> getServers() {
        throw new UnsupportedOperationException();
    }

    @Override
    public ServerInfo getServerInfo(String name) {
        throw new UnsupportedOperationException();
    }

    @Override
    public ConfigurationAdapter getConfigurationAdapter() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setConfigurationAdapter(ConfigurationAdapter adapter) {
        throw new UnsupportedOperationException();
    }

    @Override
    public ReconnectHandler getReconnectHandler() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setReconnectHandler(ReconnectHandler handler) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void stop(String reason) {
        stop();
    }

    @Override
    public void registerChannel(String channel) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void unregisterChannel(String channel) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Collection<String> getChannels() {
        throw new UnsupportedOperationException();
    }

    @Override
    public String getGameVersion() {
        throw new UnsupportedOperationException();
    }

    @Override
    public int getProtocolVersion() {
        throw new UnsupportedOperationException();
    }

    @Override
    public ServerInfo constructServerInfo(String name, InetSocketAddress address, String motd, boolean restricted) {
        throw new UnsupportedOperationException();
    }

    @Override
    public ServerInfo constructServerInfo(String name, SocketAddress address, String motd, boolean restricted) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void broadcast(String message) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void broadcast(BaseComponent... message) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void broadcast(BaseComponent message) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Collection<ProxiedPlayer> matchPlayer(String partialName) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Title createTitle() {
        throw new UnsupportedOperationException();
    }

    // The scheduler: tasks run on the console's seconds.

    @Override
    public ScheduledTask schedule(Plugin owner, Runnable task, long delay, long period, TimeUnit unit) {
        // Delay and period are cut down to whole seconds, so a period under one second becomes 0
        // and the task runs once and is cancelled; the real scheduler keeps the given unit.
        Task scheduled = new Task(owner, task, seconds + unit.toSeconds(delay), unit.toSeconds(period));
        tasks.add(scheduled);
        return scheduled;
    }

    @Override
    public ScheduledTask schedule(Plugin owner, Runnable task, long delay, TimeUnit unit) {
        return schedule(owner, task, delay, 0, unit);
    }

    @Override
    public ScheduledTask runAsync(Plugin owner, Runnable task) {
        // Runs at the next tick, not at once on a separate thread as in the real proxy.
        return schedule(owner, task, 0, 0, TimeUnit.SECONDS);
    }

    @Override
    public void cancel(int id) {
        tasks.removeIf(task -> task.getId() == id);
    }

    @Override
    public void cancel(ScheduledTask task) {
        tasks.remove(task);
    }

    @Override
    public int cancel(Plugin owner) {
        int before = tasks.size();
        tasks.removeIf(task -> task.owner == owner);
        return before - tasks.size();
    }

    @Override
    public Unsafe unsafe() {
        throw new UnsupportedOperationException();
    }

    private class Task implements ScheduledTask {

        private final Plugin owner;
        private final Runnable task;
        private final long period;
        private long next;

        private Task(Plugin owner, Runnable task, long next, long period) {
            this.owner = owner;
            this.task = task;
            this.next = next;
            this.period = period;
        }

        @Override
        public int getId() {
            return System.identityHashCode(this);
        }

        @Override
        public Plugin getOwner() {
            return owner;
        }

        @Override
        public Runnable getTask() {
            return task;
        }

        @Override
        public void cancel() {
            BungeeCord.this.cancel(this);
        }
    }
}
