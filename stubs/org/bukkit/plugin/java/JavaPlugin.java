// Stand-in for Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import java.io.File;
import java.nio.file.Files;
import java.util.logging.Logger;

import org.apache.commons.configuration2.YAMLConfiguration;
import org.apache.commons.configuration2.io.FileHandler;
import org.bukkit.Server;

public abstract class JavaPlugin {
    private Server server;
    private File configFile;

    public void init(Server server, File dataFolder) {
        this.server = server;
        configFile = new File(dataFolder, "config.yml");
    }

    public abstract void onEnable();

    public Server getServer() { return server; }
    public Logger getLogger() { return Logger.getLogger(getClass().getSimpleName()); }

    public void saveDefaultConfig() {
        try {
            if (!configFile.exists()) {
                configFile.getParentFile().mkdirs();
                Files.copy(getClass().getResourceAsStream("/config.yml"), configFile.toPath());
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Reads the file afresh on each call into a new object, where Bukkit returns one cached
     * FileConfiguration.
     */
    public YAMLConfiguration getConfig() {
        YAMLConfiguration config = new YAMLConfiguration();
        try {
            new FileHandler(config).load(configFile);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return config;
    }
}
