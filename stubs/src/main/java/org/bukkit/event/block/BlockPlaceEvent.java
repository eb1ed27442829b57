// Stand-in for Bukkit's BlockPlaceEvent: a denied build counts as cancelled.
package org.bukkit.event.block;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class BlockPlaceEvent extends Event {
	boolean build = true;

	public BlockPlaceEvent(Player player) {
		super(player);
	}

	public void setBuild(boolean build) {
		this.build = build;
	}

	public boolean isCancelled() {
		return super.isCancelled() || !build;
	}
}
