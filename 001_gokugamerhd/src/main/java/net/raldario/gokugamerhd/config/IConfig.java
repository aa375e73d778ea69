package net.raldario.gokugamerhd.config;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

/**
 * A YAML file in the plugin's data folder; while the file is absent it holds the jar's copy of
 * that name, if the jar has one, and save() writes the file.
 */
public class IConfig {

    private final File file;
    private final YamlConfiguration config;

    public IConfig(Plugin plugin, String name) {
        file = new File(plugin.getDataFolder(), name);
        InputStream jarCopy = plugin.getResource(name);
        // The file in the data folder wins over the jar copy. With neither, the config starts
        // empty.
        if (file.exists() || jarCopy == null) {
            config = YamlConfiguration.loadConfiguration(file);
        } else {
            // The jar copy is read as UTF-8. Nothing reaches the data folder until save().
            config = YamlConfiguration.loadConfiguration(new InputStreamReader(jarCopy, StandardCharsets.UTF_8));
        }
    }

    public Object get(String path) {
        return config.get(path);
    }

    public void set(String path, Object value) {
        config.set(path, value);
    }

    public boolean getBoolean(String path) {
        return config.getBoolean(path);
    }

    public String getString(String path) {
        return config.getString(path);
    }

    public int getInt(String path) {
        return config.getInt(path);
    }

    public List<String> getStringList(String path) {
        return config.getStringList(path);
    }

    public void save() {
        try {
            config.save(file);
        } catch (IOException e) {
            // This is unchecked, so callers need no try block. The IOException stays attached as
            // the cause.
            throw new IllegalStateException("Couldn't save " + file, e);
        }
    }
}
