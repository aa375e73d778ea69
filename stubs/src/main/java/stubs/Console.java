package stubs;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;

/**
 * Stand-in console shared by the two stand-in hosts (the Bukkit server and the BungeeCord proxy):
 * it reads one line of standard input at a time, as players and the console would type them, and
 * prints every message that a player or the console receives as "[name] text".
 */
public final class Console {

    /** What a stand-in host does for each console line. */
    public interface Host {
        void join(String name, int ping);

        void quit(String name);

        void perm(String name, String permission);

        void ping(String name, int ms);

        /** The named player, or the console when the name is "console", runs a command line. */
        void command(String name, String line);

        void chat(String name, String text);

        /** Bukkit: n ticks, 20 a second; proxy: n seconds. */
        void tick(int n);

        /** Disables the plugins. */
        void stop();
    }

    private Console() {
    }

    public static void print(String name, String text) {
        System.out.println("[" + name + "] " + text.replaceAll("(?i)\u00a7[0-9a-fk-orx]", ""));
    }

    /** A logger whose records the console receives. */
    public static Logger logger(String name) {
        Logger logger = Logger.getLogger(name);
        logger.setUseParentHandlers(false);
        for (Handler handler : logger.getHandlers()) {
            logger.removeHandler(handler);
        }
        logger.addHandler(new Handler() {
            @Override
            public void publish(LogRecord record) {
                print("console", new SimpleFormatter().formatMessage(record));
                if (record.getThrown() != null) {
                    record.getThrown().printStackTrace();
                }
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        });
        return logger;
    }

    /** Reads lines until "stop" or the end of input, then stops the host. */
    public static void run(Host host) throws IOException {
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
            try {
                handle(host, line.trim());
            } catch (RuntimeException e) {
                print("console", "Error: " + e);
                e.printStackTrace();
            }
        }
        host.stop();
    }

    private static void handle(Host host, String line) {
        String[] words = line.split(" +", 2);
        String rest = words.length > 1 ? words[1] : "";
        String[] args = rest.split(" +", 2);
        switch (words[0]) {
            case "":
                break;
            case "join":
                host.join(args[0], args.length > 1 ? Integer.parseInt(args[1]) : 0);
                break;
            case "quit":
                host.quit(rest);
                break;
            case "perm":
                host.perm(args[0], args[1]);
                break;
            case "ping":
                host.ping(args[0], Integer.parseInt(args[1]));
                break;
            case "tick":
                host.tick(Integer.parseInt(rest));
                break;
            default:
                if (rest.startsWith("/")) {
                    host.command(words[0], rest.substring(1));
                } else {
                    host.chat(words[0], rest);
                }
        }
    }
}
