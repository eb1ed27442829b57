/*
 * Answers the vfreeze command with a banner showing the plugin prefix and version. Non-players get
 * the shared onlyPlayers text, and players without freeze.* or freeze.freeze get the configured
 * WrongPermission message. Both cases and the banner end by returning true.
 */
package me.Commands;

import me.Main;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Version implements CommandExecutor {

	/**
	 * Set by the constructor and used for config messages and the plugin description.
	 */
	Main plugin;

	public Version(Main instance) {
		plugin = instance;
	}

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (!(sender instanceof Player)) {
            sender.sendMessage(Main.onlyPlayers);
            return true;
        }
		// Main registers this executor only for vfreeze, so other names just fall through to
		// return true.
		if (cmd.getName().equalsIgnoreCase("vfreeze")) {
			// Op status alone does not pass this check, unlike the freeze command, which also
			// accepts isOp.
			if(! sender.hasPermission("freeze.*")  &&  ! sender.hasPermission("freeze.freeze")) {
				sender.sendMessage(ChatColor
						.translateAlternateColorCodes('&', plugin.getConfig().getString("Staff.WrongPermission")));
			}else{
			sender.sendMessage("");
			sender.sendMessage("                 " + Main.prefix);
			sender.sendMessage("");
			// The version comes from the plugin description, not from config.yml.
			sender.sendMessage(ChatColor.DARK_AQUA + "                 Version " + ChatColor.AQUA + plugin.getDescription().getVersion());
			sender.sendMessage(ChatColor.DARK_AQUA + "          Developed by " + "ExampleDev");
			sender.sendMessage("");
			sender.sendMessage(ChatColor.RED + " You" + ChatColor.WHITE + "Tube" + ChatColor.DARK_GRAY + " » " + ChatColor.GRAY + "https://video.example/channel/exampledev");
			sender.sendMessage(ChatColor.DARK_AQUA + " Twitter" + ChatColor.DARK_GRAY + " » " + ChatColor.GRAY + " https://social.example/exampledev");
			sender.sendMessage(ChatColor.YELLOW + " Spigot" + ChatColor.DARK_GRAY + " » " + ChatColor.GRAY + "https://forum.example/members/exampledev/");
			sender.sendMessage(ChatColor.DARK_GRAY + " Steam" + ChatColor.DARK_GRAY + " » " + ChatColor.GRAY + "https://games.example/id/exampledev");
			sender.sendMessage(ChatColor.WHITE + " NameMC" + ChatColor.DARK_GRAY + " » " + ChatColor.GRAY + "https://profiles.example/profile/exampledev");
			sender.sendMessage("");
			sender.sendMessage("                 " + Main.prefix);
			sender.sendMessage("");
			}
	}
		// Handled either way, so Bukkit sends no usage text after the banner or the permission
		// message.
		return true;
}
 
}
