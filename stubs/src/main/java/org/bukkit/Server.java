// Stand-in for the Minecraft server: it loads one plugin from its jar (or classes folder) and plugin.yml,
// and lets the server owner and the players act from its console, one line each, a tick after each line.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
	public final JavaPlugin plugin;
	final PluginManager pluginManager = new PluginManager();
	final ConsoleCommandSender console = new ConsoleCommandSender();
	final Map<String, Player> players = new LinkedHashMap<>(); // by lower-case name, in join order
	final List<Object[]> tasks = new ArrayList<>(); // due tick, task
	final PrintStream out;
	long now;

	// Loads the plugin at location and enables it; its folder is named after it, beside the jar.
	public Server(File location, PrintStream out) throws Exception {
		this.out = out;
		Bukkit.server = this;
		URLClassLoader loader = new URLClassLoader(new URL[] { location.toURI().toURL() }, Server.class.getClassLoader());
		PluginDescriptionFile description = new PluginDescriptionFile(loader.findResource("plugin.yml").openStream());
		plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
		plugin.init(this, description, new File(location.getAbsoluteFile().getParentFile(), description.getName()),
				loader.findResource("config.yml"));
		plugin.onEnable();
	}

	// java org.bukkit.Server PLUGIN.jar < console lines
	public static void main(String[] args) throws Exception {
		Server server = new Server(new File(args[0]), System.out);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		do line = in.readLine(); while (server.line(line == null ? "stop" : line));
	}

	public ConsoleCommandSender getConsoleSender() {
		return console;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public void runTaskLater(JavaPlugin plugin, Runnable task, long delay) {
		tasks.add(new Object[] { now + delay, task });
	}

	void tick() {
		now++;
		for (Object[] t : new ArrayList<>(tasks))
			if ((long) t[0] <= now && tasks.remove(t)) ((Runnable) t[1]).run();
	}

	// Prints what a player or the console would see, without its colour codes.
	public void print(String text) {
		out.println(text.replaceAll("\u00a7.", ""));
	}

	// A join or quit message, unless a handler emptied it.
	void announce(String message) {
		if (message != null && !message.isEmpty()) print(message);
	}

	// Calls the event's handlers and prints what came of it; true when it was not cancelled.
	public boolean fire(Event event, String what) {
		pluginManager.callEvent(event);
		if (what != null) print(what + (event.isCancelled() ? ": cancelled" : ""));
		return !event.isCancelled();
	}

	// A command line without its slash; a false return sends the command's usage.
	void dispatch(CommandSender sender, String text) {
		String[] w = text.split(" +");
		Command command = plugin.getCommand(w[0].toLowerCase());
		if (command == null) sender.sendMessage("Unknown command.");
		else if (!command.executor.onCommand(sender, command, w[0], Arrays.copyOfRange(w, 1, w.length)))
			sender.sendMessage(command.usage.replace("<command>", w[0]));
	}

	Entity entity(String name) {
		Player p = players.get(name.toLowerCase());
		return p != null ? p : new Entity(name);
	}

	// One console line; false after stop.
	public boolean line(String line) {
		String[] w = line.trim().split(" +");
		Player p = w.length > 1 ? players.get(w[1].toLowerCase()) : null;
		try {
			switch (w[0]) {
			case "stop":
				plugin.onDisable();
				return false;
			case "join":
				p = new Player(w[1], w.length > 2 && w[2].equals("op"), Arrays.asList(w).subList(2, w.length));
				players.put(w[1].toLowerCase(), p);
				PlayerJoinEvent join = new PlayerJoinEvent(p, ChatColor.YELLOW + w[1] + " joined the game");
				pluginManager.callEvent(join);
				announce(join.getJoinMessage());
				break;
			case "quit":
				PlayerQuitEvent quit = new PlayerQuitEvent(p, ChatColor.YELLOW + p.getName() + " left the game");
				pluginManager.callEvent(quit);
				players.remove(w[1].toLowerCase());
				announce(quit.getQuitMessage());
				break;
			case "move": // a move that is cancelled, or undone by a teleport during it, leaves him where he was
				p.onGround = !(w.length > 2 && w[2].equals("air"));
				p.teleported = false;
				if (fire(new PlayerMoveEvent(p), null) && !p.teleported) p.x++;
				print(p.getName() + " stands at " + p.x);
				break;
			case "hit":
				Entity attacker = entity(w[1]), victim = entity(w[2]);
				fire(new EntityDamageByEntityEvent(attacker, victim), attacker.getName() + " hits " + victim.getName());
				break;
			case "hurt":
				fire(new EntityDamageEvent(p, DamageCause.valueOf(w[2])), p.getName() + " is hurt by " + w[2]);
				break;
			case "place":
				fire(new BlockPlaceEvent(p), p.getName() + " places a block");
				break;
			case "break":
				fire(new BlockBreakEvent(p), p.getName() + " breaks a block");
				break;
			case "drop":
				fire(new PlayerDropItemEvent(p), p.getName() + " drops an item");
				break;
			case "open":
				p.openInventory(new Inventory(InventoryType.valueOf(w[2]), w[2]));
				break;
			case "close":
				p.closeInventory();
				break;
			case "click":
				fire(new InventoryClickEvent(p, p.open), p.getName() + " clicks in " + p.open.getTitle());
				break;
			case "tick":
				for (int i = 1; i < Integer.parseInt(w[1]); i++) tick();
				break;
			default:
				if (line.startsWith("/")) dispatch(console, line.substring(1));
				else {
					String command = line.substring(line.indexOf('/'));
					p = players.get(w[0].toLowerCase());
					if (fire(new PlayerCommandPreprocessEvent(p), p.getName() + " types " + command)) dispatch(p, command.substring(1));
				}
			}
		} catch (RuntimeException e) {
			print("error: " + e);
		}
		tick();
		return true;
	}
}
