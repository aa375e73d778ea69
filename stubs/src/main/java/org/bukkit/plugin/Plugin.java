package org.bukkit.plugin;

import java.io.File;
import java.io.InputStream;

/** Stand-in for a Bukkit plugin. */
public interface Plugin {

    File getDataFolder();

    /** A file packed in the plugin's jar, or null. */
    InputStream getResource(String filename);
}
