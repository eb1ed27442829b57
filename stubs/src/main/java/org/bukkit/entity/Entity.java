// Stand-in for Bukkit's Entity: a mob or a player, standing on a line of blocks at x.
package org.bukkit.entity;

public class Entity {
	final String name;
	public int x;

	public Entity(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
