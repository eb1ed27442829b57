package me.Commands;

import me.Main;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

/**
 * Reads config.yml again from the plugin's folder, so later messages and settings come from it.
 */
public class ReloadConfig implements CommandExecutor {

	static Main plugin;

	public ReloadConfig(Main instance) {
		plugin = instance;
	}

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// As for /vfreeze, freeze.* or freeze.freeze is needed; the console holds both.
		if (!sender.hasPermission("freeze.*") && !sender.hasPermission("freeze.freeze")) {
			sender.sendMessage(ChatColor
					.translateAlternateColorCodes('&', plugin.getConfig().getString("Staff.WrongPermission")));
			return true;
		}
		plugin.reloadConfig();
		sender.sendMessage(Main.prefix + ChatColor.GREEN + "The config has been reloaded!");
		return true;
	}
}
