package me.Menus;

import me.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

/**
 * The chest a frozen player is shown, titled FreezeGUI.InventoryName; nothing can be moved in it.
 */
public class FrozenGUI implements Listener {

	static Main plugin;

	public FrozenGUI(Main instance) {
		plugin = instance;
	}

	// The same title that Main.invClose compares.
	static String title() {
		return ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("FreezeGUI.InventoryName"));
	}

	public static void openGUI(Player p) {
		// A chest, since Main.onInventoryOpen cancels the other listed types for frozen players.
		p.openInventory(Bukkit.createInventory(null, 9, title()));
	}

	@EventHandler
	public void onClick(InventoryClickEvent e) { // No taking or putting items in the GUI.
		if (e.getInventory().getTitle().equals(title())) {
			e.setCancelled(true);
		}
	}
}
