// Stand-in for Bukkit's JavaPlugin
package org.bukkit.plugin.java;

import java.io.File;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;

public abstract class JavaPlugin {

    private File dataFolder;
    private Map<String, Command> commands;
    private FileConfiguration config;

    /**
     * Reads config.yml at once, before onEnable, where Bukkit's getConfig loads it lazily.
     */
    public void init(File dataFolder, Map<String, Command> commands) {
        this.dataFolder = dataFolder;
        this.commands = commands;
        reloadConfig();
    }

    public void onEnable() {}

    public void onDisable() {}

    public Command getCommand(String name) { return commands.get(name); }

    public FileConfiguration getConfig() { return config; }

    public void saveConfig() { config.save(); }

    public void reloadConfig() { config = new FileConfiguration(new File(dataFolder, "config.yml")); }
}
