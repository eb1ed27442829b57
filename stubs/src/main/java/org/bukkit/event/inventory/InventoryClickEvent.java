// Stand-in for Bukkit's InventoryClickEvent.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

/**
 * Unlike Bukkit, no slot or click.
 */
public class InventoryClickEvent extends InventoryEvent {
	public InventoryClickEvent(Player player, Inventory inventory) {
		super(player, inventory);
	}
}
