// Stand-in for Bukkit's Player: permissions, chat, potion effects, inventories and position.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Player extends Entity implements CommandSender {
	final boolean op;
	final List<String> permissions;
	final Map<PotionEffectType, PotionEffect> effects = new HashMap<>();
	public boolean onGround = true, teleported;
	public Inventory open;

	public Player(String name, boolean op, List<String> permissions) {
		super(name);
		this.op = op;
		this.permissions = permissions;
	}

	// The same name always gives the same id, as on an offline-mode server.
	public UUID getUniqueId() {
		return UUID.nameUUIDFromBytes(("OfflinePlayer:" + getName()).getBytes(StandardCharsets.UTF_8));
	}

	public boolean isOp() {
		return op;
	}

	// Granted, or given by the permission's default in plugin.yml.
	public boolean hasPermission(String permission) {
		String def = Bukkit.getServer().plugin.getDescription().permissionDefault(permission);
		return permissions.contains(permission) || def.equals("true") || def.equals(op ? "op" : "not op");
	}

	public void sendMessage(String message) {
		Bukkit.getServer().print("[" + getName() + "] " + message);
	}

	public boolean isOnGround() {
		return onGround;
	}

	/**
	 * Returns nothing, unlike Bukkit's teleport, which returns whether it succeeded.
	 */
	public void teleport(Entity to) {
		x = to.x;
		teleported = true;
	}

	public void addPotionEffect(PotionEffect effect, boolean force) {
		effects.put(effect.type, effect);
		Bukkit.getServer().print(getName() + " gets " + effect.type + " for " + effect.duration + " ticks at level " + effect.amplifier);
	}

	public void removePotionEffect(PotionEffectType type) {
		if (effects.remove(type) != null) Bukkit.getServer().print(getName() + " loses " + type);
	}

	// Replaces whatever is open, unless a handler cancels the opening.
	public void openInventory(Inventory inventory) {
		if (Bukkit.getServer().fire(new InventoryOpenEvent(this, inventory), getName() + " opens " + inventory.getTitle())) open = inventory;
	}

	public void closeInventory() {
		Inventory was = open;
		if (was == null) return;
		open = null;
		Bukkit.getServer().print(getName() + " closes " + was.getTitle());
		Bukkit.getPluginManager().callEvent(new InventoryCloseEvent(this, was));
	}
}
