/*
 * Checks for config.yml in the plugin data folder and, when asked, has IConfig save it. Main calls
 * createConfig only when isConfigCreate is false.
 */
package net.raldario.gokugamerhd.AlertPingBungee;

import java.io.File;

public class CrearConfig {

    public Main plugin;

    public CrearConfig(Main plugin) {
        this.plugin = plugin;

    }

    File configyml;

    public boolean isConfigCreate() {
        configyml = new File(plugin.getDataFolder(), "config.yml");
        return configyml.exists();
    }

    public void createConfig() {
        IConfig config = new IConfig(plugin, "config.yml");
        config.save();
    }
}
