package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/** Stand-in for Bukkit's YAML config file: loaded and saved with snakeyaml. */
public class YamlConfiguration extends ConfigurationSection {

    private boolean copyDefaults;

    public YamlConfiguration() {
        super(new LinkedHashMap<>());
    }

    /** An empty config when the file is absent. */
    public static YamlConfiguration loadConfiguration(File file) {
        if (!file.exists()) {
            return new YamlConfiguration();
        }
        try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            return loadConfiguration(reader);
        } catch (IOException e) {
            // Bukkit logs read errors and malformed YAML and returns the empty config, but here
            // both throw.
            throw new UncheckedIOException(e);
        }
    }

    public static YamlConfiguration loadConfiguration(Reader reader) {
        YamlConfiguration config = new YamlConfiguration();
        Object root = new Yaml().load(reader);
        if (root instanceof Map) {
            config.map.putAll(withStringKeys((Map<?, ?>) root));
        }
        return config;
    }

    /** YAML reads a key such as 300 as a number; paths name every key as text. */
    private static Map<String, Object> withStringKeys(Map<?, ?> map) {
        Map<String, Object> copy = new LinkedHashMap<>();
        map.forEach((key, value) -> copy.put(String.valueOf(key),
                value instanceof Map ? withStringKeys((Map<?, ?>) value) : value));
        return copy;
    }

    public void setDefaults(ConfigurationSection defaults) {
        // A null defaults is accepted here, whereas Bukkit rejects it with an
        // IllegalArgumentException.
        this.defaults = defaults;
    }

    public Options options() {
        return new Options();
    }

    /** Writes the values, with the defaults that they lack where copyDefaults is on. */
    public void save(File file) throws IOException {
        file.getAbsoluteFile().getParentFile().mkdirs();
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            new Yaml(options).dump(copyDefaults && defaults != null ? merge(defaults.getValues(true), map) : map, writer);
        }
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> merge(Map<String, Object> defaults, Map<String, Object> values) {
        Map<String, Object> merged = new LinkedHashMap<>(defaults);
        values.forEach((key, value) -> {
            Object fallback = merged.get(key);
            merged.put(key, fallback instanceof Map && value instanceof Map
                    ? merge((Map<String, Object>) fallback, (Map<String, Object>) value) : value);
        });
        return merged;
    }

    public class Options {
        public Options copyDefaults(boolean value) {
            copyDefaults = value;
            return this;
        }
    }
}
