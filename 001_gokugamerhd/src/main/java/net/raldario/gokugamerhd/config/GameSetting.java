/*
 * Typed configuration entries backed by a shared config.yml. Each instance adds itself to a static
 * list when it is constructed. The static load(Plugin) opens the file, writes each registered
 * setting's default where its path is absent, and saves. get() then reads the value once through
 * the subclass's load(IConfig) and keeps it, so load(Plugin) has to run before any get().
 */
package net.raldario.gokugamerhd.config;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

public abstract class GameSetting<T> {

    /**
     * Declared above the setting constants so the list already exists when their constructors add
     * to it during static initialization.
     */
    private static final List<GameSetting> settings = new ArrayList<>();
    /**
     * Shared by every setting and assigned only in load(Plugin).
     */
    private static IConfig config;

    // Game settings
    public static GameSetting<Integer> MAX_PLAYERS = new IntegerSetting("Settings.MaxPlayers", 10, null);


    // Setting instance
    private final String path;
    private final T def;
    /**
     * Null until the first get(); a load that returns null is retried on the next call.
     */
    private T loaded;

    private GameSetting(String path, T def) {
        this.path = path;
        this.def = def;
        settings.add(this);
    }

    public abstract T load(IConfig config);

    public String getPath() {
        return path;
    }

    public T getDefault() {
        return def;
    }

    /**
     * Once a value is stored it is returned from then on, so later changes to the config are not
     * picked up.
     */
    public T get() {
        if (loaded == null) {
            loaded = load(config);
        }
        return loaded;
    }

    public static void load(Plugin plugin) {
        // Load config file
        config = new IConfig(plugin, "config.yml");

        // Write defaults for settings missing from the config
        for (GameSetting gameSetting : settings) {
            // Paths that already hold a value keep it, so edited values survive; for MAX_PLAYERS,
            // a missing Settings.MaxPlayers is written as 10.
            if (config.get(gameSetting.getPath()) == null) {
                config.set(gameSetting.getPath(), gameSetting.getDefault());
            }
        }

        // Save config to disk
        config.save();
    }

    public static class BooleanSetting extends GameSetting<Boolean> {
        private BooleanSetting(String path, String def) {
            super(def, null);
        }

        @Override
        public Boolean load(IConfig config) {
            return config.getBoolean(getPath());
        }
    }

    public static class StringSetting extends GameSetting<String> {
        private StringSetting(String path, String def) {
            super(def, null);
        }

        @Override
        public String load(IConfig config) {
            return config.getString(getPath());
        }
    }

    public static class IntegerSetting extends GameSetting<Integer> {
        private IntegerSetting(String path, Integer integer, String def) {
            super(path, integer);
        }

        @Override
        public Integer load(IConfig config) {
            return config.getInt(getPath());
        }
    }

    public static class ListSetting extends GameSetting<List<String>> {
        private ListSetting(String path, String def) {
            super(def, null);
        }

        @Override
        public List<String> load(IConfig config) {
            return config.getStringList(getPath());
        }
    }

}
