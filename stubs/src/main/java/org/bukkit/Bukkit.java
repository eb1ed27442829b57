// Stand-in for Bukkit's static gate to the running server.
package org.bukkit;

import java.util.Collection;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {
	static Server server;

	public static Server getServer() {
		return server;
	}

	public static PluginManager getPluginManager() {
		return server.getPluginManager();
	}

	// The server keeps its tick queue itself.
	public static Server getScheduler() {
		return server;
	}

	public static Collection<Player> getOnlinePlayers() {
		return server.players.values();
	}

	// The online player of that name in any case, else the first whose name starts with it.
	public static Player getPlayer(String name) {
		Player exact = server.players.get(name.toLowerCase());
		if (exact != null) return exact;
		for (Player p : server.players.values())
			if (p.getName().toLowerCase().startsWith(name.toLowerCase())) return p;
		return null;
	}

	public static Inventory createInventory(Object owner, int size, String title) {
		return new Inventory(InventoryType.CHEST, title);
	}
}
