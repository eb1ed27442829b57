// Stand-in for Bukkit's JavaPlugin: the plugin's description, commands, folder and config.yml.
package org.bukkit.plugin.java;

import java.io.File;
import java.net.URL;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;

public class JavaPlugin {
	Server server;
	PluginDescriptionFile description;
	File dataFolder;
	URL defaults;
	FileConfiguration config;

	// Called by the server before it enables the plugin.
	public void init(Server server, PluginDescriptionFile description, File dataFolder, URL defaults) {
		this.server = server;
		this.description = description;
		this.dataFolder = dataFolder;
		this.defaults = defaults;
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public Server getServer() {
		return server;
	}

	public PluginDescriptionFile getDescription() {
		return description;
	}

	public Command getCommand(String name) {
		return description.commands.get(name);
	}

	public FileConfiguration getConfig() {
		if (config == null) reloadConfig();
		return config;
	}

	// config.yml from the plugin's folder, with the bundled one as its defaults.
	public void reloadConfig() {
		config = new FileConfiguration(new File(dataFolder, "config.yml"), defaults);
	}

	public void saveConfig() {
		getConfig().save();
	}
}
