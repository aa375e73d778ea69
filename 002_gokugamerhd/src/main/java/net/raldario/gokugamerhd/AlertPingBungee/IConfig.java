/*
 * Loads the YAML once in the constructor, from the data folder's file if it exists or else from
 * the jar's resource, through BungeeCord's YamlConfiguration provider; the getters read that
 * Configuration in memory, and save writes it to the data folder's file. A load failure stops
 * construction with an exception, while a save failure is only logged.
 */
package net.raldario.gokugamerhd.AlertPingBungee;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.logging.Level;

import net.md_5.bungee.config.Configuration;
import net.md_5.bungee.config.ConfigurationProvider;
import net.md_5.bungee.config.YamlConfiguration;

/**
 * A YAML file in the plugin's data folder; while the file is absent it holds the jar's copy of
 * that name, and save() writes the file.
 */
public class IConfig {

    private final Main plugin;
    private final File file;
    private final Configuration config;

    public IConfig(Main plugin, String name) {
        this.plugin = plugin;
        this.file = new File(plugin.getDataFolder(), name);
        // try-with-resources closes whichever of the two streams was opened once the YAML has been
        // read.
        try (InputStream in = file.exists() ? new FileInputStream(file) : plugin.getResourceAsStream(name)) {
            config = ConfigurationProvider.getProvider(YamlConfiguration.class).load(in);
        } catch (IOException e) {
            throw new IllegalStateException("Couldn't load " + file, e);
        }
    }

    public String getString(String path) {
        return config.getString(path);
    }

    public int getInt(String path) {
        return config.getInt(path);
    }

    public boolean getBoolean(String path) {
        return config.getBoolean(path);
    }

    public List<String> getStringList(String path) {
        return config.getStringList(path);
    }

    public Configuration getSection(String path) {
        return config.getSection(path);
    }

    public void save() {
        try {
            // Creating the parent folders first lets the first save succeed before the data folder
            // exists.
            file.getParentFile().mkdirs();
            ConfigurationProvider.getProvider(YamlConfiguration.class).save(config, file);
        } catch (IOException e) {
            // The failure is logged at SEVERE and not thrown, so the caller goes on with the
            // values held in memory.
            plugin.getLogger().log(Level.SEVERE, "Couldn't save " + file, e);
        }
    }
}
