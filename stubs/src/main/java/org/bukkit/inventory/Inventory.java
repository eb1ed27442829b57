// Stand-in for Bukkit's Inventory: its type and the title shown above it.
package org.bukkit.inventory;

import org.bukkit.event.inventory.InventoryType;

public class Inventory {
	final InventoryType type;
	final String title;

	public Inventory(InventoryType type, String title) {
		this.type = type;
		this.title = title;
	}

	public InventoryType getType() {
		return type;
	}

	public String getTitle() {
		return title;
	}
}
