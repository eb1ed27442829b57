package me.Commands;

import java.util.ArrayList;
import java.util.UUID;

import me.Main;
import me.Menus.FrozenGUI;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Toggles the frozen state of the named online player and applies or removes the configured
 * effects and GUI.
 */
public class Freeze implements CommandExecutor {

	/**
	 * This is the same list object as Main.frozen, so changes here are seen by every listener.
	 */
	ArrayList<UUID> frozen = Main.frozen;

	/**
	 * Static, so the instance passed to the most recent constructor is the one used.
	 */
	static Main plugin;

	public Freeze(Main instance) {
		plugin = instance;
	}

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (!(sender instanceof Player)) {
	            sender.sendMessage(ChatColor.RED + "Only players are allowed to perform this command!");
	            return true;
	        }
		if (cmd.getName().equalsIgnoreCase("freeze")) { //If the player enters /freeze, this will be executed.

			//If the sender does not have permission, return.
			if (!(sender.hasPermission("freeze.freeze") || sender.isOp() || sender.hasPermission("freeze.*"))) {
				sender.sendMessage(ChatColor
						.translateAlternateColorCodes('&', plugin.getConfig().getString("Staff.WrongPermission")));
				return true;
			}
			
			//When the command is /freeze with no more arguments, the information below is displayed.
			if (args.length == 0) {
				sender.sendMessage(ChatColor.DARK_GRAY.toString() + ChatColor.STRIKETHROUGH + "------------------------------");
				sender.sendMessage(ChatColor.AQUA + "/freeze <Player>" + ChatColor.GRAY + " (Freezes a Player)");
				sender.sendMessage(ChatColor.AQUA + "/ezfreezereload" + ChatColor.GRAY + " (Reloads the Plugin)");
				sender.sendMessage(ChatColor.AQUA + "/vfreeze" + ChatColor.GRAY + " (Display Plugin Version)");
				sender.sendMessage(ChatColor.DARK_GRAY.toString() + ChatColor.STRIKETHROUGH + "------------------------------");
			} else {
			//Main code for freeze command begins
			switch (args.length) {
			//If exactly one argument is given
			case 1:
				// Bukkit resolves online players by name and can match a name prefix. It returns
				// null when nobody matches.
				Player p = Bukkit.getPlayer(args[0]);
				// Compared by reference, which works because getPlayer returns the live online
				// Player object.
				if (p == sender) { //If the player is trying to freeze themselves.
					sender.sendMessage(ChatColor
							.translateAlternateColorCodes('&', plugin.getConfig().getString("Staff.FreezeYourself")));
					return true;
				}

				if (p == null) { //If the player is not online.
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&',
							plugin.getConfig().getString("Staff.FreezePlayerOffline")));
					return true;
				}

				//If the player is already frozen
				if (frozen.contains(p.getUniqueId())) {
					
					// Removed before the inventory is closed below, so invClose no longer sees the
					// player as frozen and does not reopen the GUI.
					frozen.remove(p.getUniqueId());
					
					if (plugin.getConfig().getBoolean("FrozenEffects.Enabled") == true) {
						// Effects are removed by the names in the current config. Effects added
						// under names that have since left the list stay on the player.
						for (String type : plugin.getConfig().getStringList("FrozenEffects.Effect")) {
							p.removePotionEffect(PotionEffectType.getByName(type));
						}
					}

					p.closeInventory();
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Player.UnFrozen")));

					sender.sendMessage(ChatColor.translateAlternateColorCodes('&',
							plugin.getConfig().getString("Staff.UnFreeze").replaceAll("%player%", p.getName())));

					break;
					//if the player is not frozen
				} else {

					// Checked only before a freeze, so staff can always unfreeze a bypass holder.
					if (p.hasPermission("freeze.bypass") || p.hasPermission("freeze.*")) { //If the player has the permission to bypass.
						sender.sendMessage(ChatColor
								.translateAlternateColorCodes('&', plugin.getConfig().getString("Staff.FreezeBypass")));
						return true;
					}

					// Added before the GUI opens so the close listener treats the player as frozen
					// from the start.
					frozen.add(p.getUniqueId());
					//Adds the potion effects from the config.yml
					if (plugin.getConfig().getBoolean("FrozenEffects.Enabled") == true) {
						for (String type : plugin.getConfig().getStringList("FrozenEffects.Effect")) {
							// Duration is in ticks (20 = one second). Level is the zero-based
							// amplifier (0 = level I). The true flag replaces any existing effect
							// of the same type.
							p.addPotionEffect(new PotionEffect(PotionEffectType.getByName(type),
									plugin.getConfig().getInt("FrozenEffects.Time"), plugin.getConfig().getInt("FrozenEffects.Level")),
									true);
						}
					}

					if (plugin.getConfig().getBoolean("FreezeGUI.EnableGUI") == true) { //If freezing GUI is enabled.

						FrozenGUI.openGUI(p);

						p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Player.FrozenMessage")));

						sender.sendMessage(ChatColor.translateAlternateColorCodes('&',
								plugin.getConfig().getString("Staff.Freeze").replaceAll("%player%", p.getName())));
						break;
					} else if (plugin.getConfig().getBoolean("FreezeGUI.EnableGUI") == false) { //If freezing GUI is disabled
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Player.FrozenMessage")));

						sender.sendMessage(ChatColor.translateAlternateColorCodes('&',
								plugin.getConfig().getString("Staff.Freeze").replaceAll("%player%", p.getName())));
						break;
					}
				}
			// Two or more arguments fall through to the usage below.
			default:
				break;
			
			}

		}
		}
		// Reached after the help listing, every toggle and two or more arguments. Only the last
		// returns false, which makes Bukkit send the command's usage text.
		return args.length < 2;
	}
}
