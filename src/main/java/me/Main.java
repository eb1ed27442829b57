package me;

import java.util.ArrayList;
import java.util.UUID;

import me.Commands.Freeze;
import me.Commands.ReloadConfig;
import me.Commands.Version;
import me.Listeners.CommandListener;
import me.Listeners.MoveListener;
import me.Menus.FrozenGUI;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Plugin entry point that also listens for events itself. It registers its own handlers in
 * onEnable, and the MoveListener, CommandListener and FrozenGUI listeners in registerEvents.
 */
public class Main extends JavaPlugin implements Listener {

	/**
	 * The one shared set of frozen players, keyed by UUID so it still matches after a name change.
	 * It is held in memory only, so a restart clears it. Freeze adds an entry only when it is
	 * absent, so there are no duplicates.
	 */
	public static ArrayList<UUID> frozen = new ArrayList<>();
	
	public static String prefix = ChatColor.DARK_GRAY + "[" + ChatColor.AQUA + "eZFreeze" + ChatColor.DARK_GRAY + "] ";
	/**
	 * Reply sent by Version when the console runs its command.
	 */
	public static String onlyPlayers = ChatColor.RED + "Only players are allowed to perform this command!";
	

	public void onEnable() {
		Bukkit.getPluginManager().registerEvents(this, this);
		getServer().getConsoleSender().sendMessage(prefix + ChatColor.GREEN + getDescription().getVersion() + " has been successfully enabled!");
		getServer().getConsoleSender().sendMessage(prefix + ChatColor.RED + "If their are any bugs, please contact me on the forums! Thanks for using eZFreeze");
		registerEvents();
		registerCommands();
		getConfig();
		// Copies default values from the bundled config into the loaded one without overwriting
		// existing keys, then writes the file so new keys appear on disk.
		getConfig().options().copyDefaults(true);
		saveConfig();
	}
	
	public void onDisable() {
		getConfig();
		getServer().getConsoleSender().sendMessage(prefix + ChatColor.RED + getDescription().getVersion() + " has been successfully disabled!");
	}

	public void registerEvents() {
		PluginManager pm = Bukkit.getServer().getPluginManager();
		pm.registerEvents(new MoveListener(this), this);
		pm.registerEvents(new CommandListener(this), this);
		pm.registerEvents(new FrozenGUI(this), this);
	}

	public void registerCommands() {
		getCommand("freeze").setExecutor(new Freeze(this));
		getCommand("ezfreezereload").setExecutor(new ReloadConfig(this));
		getCommand("vfreeze").setExecutor(new Version(this));
	}
	
	
	// Inventory Close Listener
	
	@EventHandler
	public void invClose(InventoryCloseEvent e) {
		Player p = (Player) e.getPlayer();
		Inventory inv = e.getInventory();
		if (frozen.contains(p.getUniqueId())) { // If player is frozen.
			if (getConfig().getBoolean("FreezeGUI.AccessToCloseGUI") == false) { // If false; we cannot close it.
				// Both sides are compared after translating & colour codes. Only the freeze GUI is
				// forced back open; any other inventory a frozen player closes stays closed.
				if (inv.getTitle().equals(ChatColor.translateAlternateColorCodes('&',
						this.getConfig().getString("FreezeGUI.InventoryName")))) { // If inv equals Config.String.InvName
					// Reopening is deferred one tick because the close is still being processed
					// while this event runs.
					Bukkit.getScheduler().runTaskLater(this, new Runnable() {
						@Override
						public void run() {
							// Checked again because the player may have been unfrozen during that
							// tick.
							if (frozen.contains(e.getPlayer().getUniqueId())) { // We are going to make sure player is frozen.
								FrozenGUI.openGUI(p); // Opens the inventory again.
							}
						}
					}, 1L); // Reopen one tick later.
				}
			} else if (getConfig().getBoolean("FreezeGUI.AccessToCloseGUI") == true) { // If player can close it. Return Nothing.
				return;
			}
		}
	}

	
	// Damage Listener stuff
	@EventHandler(ignoreCancelled = true)
	public void onDamage(EntityDamageByEntityEvent event) { // All things related to damage and frozen players.
		if (!(event.getEntity() instanceof Player)) {
			event.setCancelled(false);
		}
		if (event.getEntity() instanceof Player) {
			Player player = (Player) event.getEntity();
			if (frozen.contains(player.getUniqueId())) { // If frozen player is hit.
				if (getConfig().getBoolean("DisableFrozenDamage") == true) { // If true, frozen players cannot be hit.
					event.setCancelled(true);
				} 
			} else if (getConfig().getBoolean("DisableFrozenDamage") == true) { // Players that are not frozen can still be hit.
				event.setCancelled(false);
			}
		}
		// A frozen attacker may only add a cancel, so a frozen victim stays unhurt when
		// DisableFrozenDamage is true.
		if (event.getDamager() instanceof Player) { // If frozen player tries to attack.
			Player attacker = (Player) event.getDamager();
			if (frozen.contains(attacker.getUniqueId())) {
				if (getConfig().getBoolean("DisableFrozenAttackOtherPlayers") == true) {  // If true, frozen players cannot damage other players.
					event.setCancelled(true);
					attacker.sendMessage(ChatColor
							.translateAlternateColorCodes('&', getConfig().getString("Player.FrozenAttackPlayer")));
				} // If false, frozen players can damage other players that the victim check lets be hurt.
			}
		}
	}
	
	// Damage Listener stuff
		@EventHandler(ignoreCancelled = true)
		public void onDamageByCause(EntityDamageEvent e) { // All things related to damage and frozen players.
			if (!(e.getEntity() instanceof Player)) {
				e.setCancelled(false);
			}
			if (e.getEntity() instanceof Player) {
				Player player = (Player) e.getEntity();
				if (frozen.contains(player.getUniqueId())) {
					// These environmental causes are always blocked for frozen players, whatever
					// the config says. Causes not listed, such as falling, still deal damage here.
					if (e.getCause() == DamageCause.DROWNING || e.getCause() == DamageCause.LAVA
							|| e.getCause() == DamageCause.FIRE || e.getCause() == DamageCause.STARVATION
							|| e.getCause() == DamageCause.FIRE_TICK || e.getCause() == DamageCause.SUFFOCATION
							|| e.getCause() == DamageCause.POISON ) {
						e.setCancelled(true);
					} else if (e.getCause() == DamageCause.BLOCK_EXPLOSION || e.getCause() == DamageCause.ENTITY_EXPLOSION) {
						e.setCancelled(true);
					} else if (e.getCause() == DamageCause.WITHER) {
						e.setCancelled(true);
					} else if (e.getCause() == DamageCause.THORNS ) {
						e.setCancelled(true);
					}
				}
			}
		}
	
	// Block Listener stuff
	@EventHandler
	public void onBlockPlace(BlockPlaceEvent e) { // All things related to block place and frozen player.
		if (frozen.contains(e.getPlayer().getUniqueId())) {
			if (getConfig().getBoolean("DisableFrozenBlockPlace") == true) { // If frozen, disable block place. 
				e.setBuild(false);
				e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&',
						getConfig().getString("Player.DiabledFrozenBlockPlace")));
			} else if (getConfig().getBoolean("DisableFrozenBlockPlace") == false) { // If not enabled. Frozen players can place down blocks.
				e.setBuild(true); // Allows block place
			}
		}
	}

	@EventHandler(ignoreCancelled = true)
	public void onBlockBreak(BlockBreakEvent e) { // All things relating to block break and frozen player.
		if (frozen.contains(e.getPlayer().getUniqueId())) {
			if (getConfig().getBoolean("DisableFrozenBlockBreak") == true) { // Disables FrozenPlayer to break block.
				e.setCancelled(true); // Cancels block break.
				e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&',
						getConfig().getString("Player.DisabledFrozenBlockBreak")));
			} else if (getConfig().getBoolean("DisableFrozenBlockBreak") == false) {
				e.setCancelled(false);
			}
		}
	}
	
	// Quit Listener stuff
	@EventHandler
	public void onPlayerQuitEvent(PlayerQuitEvent e) { // All things relating to the player quit.
		if (frozen.contains(e.getPlayer().getUniqueId())) { // In case player logs off.
			for (Player staff : Bukkit.getOnlinePlayers()) { // Notify every online staff member.
				if (staff.hasPermission("freeze.freeze") || staff.isOp()) {
					staff.sendMessage(ChatColor.translateAlternateColorCodes('&', //Quit message to staff.
							getConfig().getString("Staff.FrozenPlayerLogoutStaffMessage")
									.replaceAll("%player%", e.getPlayer().getName())));
				}
			}
			if (getConfig().getBoolean("Logout.FrozenPlayerLogoutSilent") == true) { // Logs off silently.
				// An empty quit message suppresses the server-wide broadcast.
				e.setQuitMessage("");
			} else if (getConfig().getBoolean("Logout.FrozenPlayerLogoutSilent") == false) { // Shows logout message.
				e.getQuitMessage();
			}
			if (getConfig().getBoolean("Logout.RemoveFrozenPlayerOnReconnect") == true) { // Remove player.
				// Once removed, the player rejoins unfrozen and onPlayerJoin sends no
				// staff notice.
				frozen.remove(e.getPlayer().getUniqueId());
				return;
			} else if (getConfig().getBoolean("Logout.RemoveFrozenPlayerOnReconnect") == false) { // Keep player; already in the list.
				return;
			}
		}
	}
	
	// Join Listener

	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent e) { // All things relating to the player joining.
		Player p = e.getPlayer();
		if (frozen.contains(p.getUniqueId())) {
			// The joining player is already in the online list, so this loop runs at least once
			// and the silent-join setting is always applied.
			for (Player staff : Bukkit.getOnlinePlayers()) {
				if (staff.hasPermission("freeze.freeze") || staff.isOp()) { // If player has permissions and is online. We shall send them a message.
					staff.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig() // Joins message to staff.
							.getString("Staff.FrozenPlayerLoginStaffMessage").replaceAll("%player%", e.getPlayer().getName())));
				}
				if (getConfig().getBoolean("Logout.FrozenPlayerLoginSilent") == true) { // Joins silently.
					e.setJoinMessage("");
				} else if (getConfig().getBoolean("Logout.FrozenPlayerLoginSilent") == false) { // Shows join message.
					e.getJoinMessage();
				}
			}
		}
	}
	
	@EventHandler(ignoreCancelled = true)
	public void onDropItem(PlayerDropItemEvent e) { // All things relating to frozen player drop items. 
		Player p = e.getPlayer();
		if (frozen.contains(p.getUniqueId())) {
			if (getConfig().getBoolean("DisableFrozenItemDrop") == true) { // If it does equal true. Frozen players cannot drop items.
				e.setCancelled(true);
				// Closing the inventory also closes the freeze GUI. invClose then reopens it a
				// tick later if closing is not allowed.
				p.closeInventory();
				p.sendMessage(ChatColor.translateAlternateColorCodes('&',
						getConfig().getString("Player.FrozenItemDropMessage")));
			} else if (getConfig().getBoolean("DisableFrozenItemDrop") == false) { // If it equals false. Frozen players can drop items.
				e.setCancelled(false);
			}
		}
	}
	
	
	// Player InventoryOpen Listener.
	
	@EventHandler(ignoreCancelled = true)
	public void onInventoryOpen(InventoryOpenEvent e) { // Used to stop frozen players from opening certain invs.
		Player player = (Player) e.getPlayer();
		if (frozen.contains(player.getUniqueId())) {
			InventoryType type = e.getInventory().getType();
			if (getConfig().getBoolean("DisableFrozenChestOpen") == true) { // If true. Frozen players cannot open the listed inventories. 
				// Only these inventory types are blocked; any other type opens normally.
				if (type == InventoryType.PLAYER || type == InventoryType.ANVIL || type == InventoryType.ENDER_CHEST
						|| type == InventoryType.HOPPER || type == InventoryType.FURNACE
						|| type == InventoryType.ENCHANTING || type == InventoryType.MERCHANT
						|| type == InventoryType.BEACON || type == InventoryType.DROPPER) {
					e.setCancelled(true);
					player.sendMessage(ChatColor
							.translateAlternateColorCodes('&', getConfig().getString("Player.FrozenChestInteract")));
				}
			} else if (getConfig().getBoolean("DisableFrozenChestOpen") == false) { // If false. Frozen players can use chests.
				e.setCancelled(false);
			}
		}
	}
}
