/*
 * Each test starts the plugin in a fresh org.bukkit.Server loaded from target/classes, with chosen
 * lines written to its config.yml, and then drives it with console lines. It compares what was
 * printed with what players and the console should see. start must come first, because it builds
 * the server that run feeds. frozenBob chains both calls. Every server prints into the one buffer
 * out, which run drains after each call. Main.frozen is static, so it outlives each server and is
 * cleared in start.
 */
package me;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.junit.jupiter.api.Test;
import org.yaml.snakeyaml.Yaml;

/**
 * The plugin's jobs, each run through the stand-in server as its start command runs them.
 */
class JobsTest {

	/**
	 * The server puts the plugin's folder beside target/classes and names it after the plugin,
	 * which gives this path.
	 */
	static final Path CONFIG = Paths.get("target/eZFreeze/config.yml");
	/**
	 * Receives everything the server prints through an auto-flushing PrintStream. run empties it,
	 * so each call returns only its own lines.
	 */
	final ByteArrayOutputStream out = new ByteArrayOutputStream();
	/**
	 * Replaced by every start; earlier servers are simply dropped.
	 */
	Server server;

	// A fresh server, nobody frozen, these lines in the plugin's config.yml; returns what enabling printed.
	String start(String... config) throws Exception {
		// Static state carries across servers in the same JVM, so players frozen in an earlier
		// test would otherwise still be frozen here.
		Main.frozen.clear();
		Files.createDirectories(CONFIG.getParent());
		// Overwrites any earlier file. With no arguments the file is empty, and the plugin runs on
		// its shipped defaults alone.
		Files.write(CONFIG, Arrays.asList(config));
		// The constructor already enables the plugin, so its enable lines are in out before run is
		// called.
		server = new Server(new File("target/classes"), new PrintStream(out, true));
		return run();
	}

	// Console lines in turn; returns what they printed.
	String run(String... lines) {
		// Server.line also runs one tick after each line, so tasks delayed by one tick have
		// already run when this returns.
		for (String line : lines) server.line(line);
		String printed = out.toString();
		// Reset after reading, so the next call starts from an empty buffer.
		out.reset();
		return printed;
	}

	// A fresh server where Alice, an op, has frozen Bob.
	void frozenBob(String... config) throws Exception {
		start(config);
		// The output of the join and freeze lines is discarded; callers see only what follows.
		run("join Alice op", "join Bob", "Alice /freeze Bob");
	}

	static String lines(String... lines) {
		// Each printed line ends with println's newline, so lines("a", "b") gives "a\nb\n" to
		// match.
		return String.join("\n", lines) + "\n";
	}

	static Map<String, Object> yaml(Path path) throws Exception {
		return new Yaml().load(new String(Files.readAllBytes(path), "UTF-8"));
	}

	@Test
	void enableWritesEveryDefaultAndDisableSaysSo() throws Exception {
		assertEquals(lines("[eZFreeze] 1.0 has been successfully enabled!",
				"[eZFreeze] If their are any bugs, please contact me on the forums! Thanks for using eZFreeze"),
				start("DisableFrozenDamage: false"));
		// The saved file must equal the shipped defaults with only the one key set by start
		// changed, so enabling fills in every missing key and keeps the given value.
		Map<String, Object> defaults = yaml(Paths.get("src/main/resources/config.yml"));
		defaults.put("DisableFrozenDamage", false);
		assertEquals(defaults, yaml(CONFIG));
		// stop calls onDisable and returns false, so the disable line is the last thing printed.
		String out = run("join Alice op", "Alice /freeze", "Alice /ezfreezereload", "Alice /vfreeze", "stop");
		assertTrue(out.contains("(Freezes a Player)") && out.contains("reloaded") && out.contains("Version 1.0"), out);
		assertTrue(out.endsWith("\n[eZFreeze] 1.0 has been successfully disabled!\n"), out);
	}

	@Test
	void helpListsTheThreeCommands() throws Exception {
		start();
		run("join Alice op");
		String rule = "[Alice] ------------------------------";
		assertEquals(lines("Alice types /freeze", rule, "[Alice] /freeze <Player> (Freezes a Player)",
				"[Alice] /ezfreezereload (Reloads the Plugin)", "[Alice] /vfreeze (Display Plugin Version)", rule),
				run("Alice /freeze"));
	}

	@Test
	void freezeAppliesEffectsGuiAndMessages() throws Exception {
		start();
		run("join Alice op", "join Bob");
		// The freeze order is fixed: two effects, then the GUI, then Bob's message, then Alice's.
		assertEquals(lines("Alice types /freeze Bob", "Bob gets SLOW for 1000000 ticks at level 1",
				"Bob gets BLINDNESS for 1000000 ticks at level 1", "Bob opens You are frozen",
				"[Bob] You have been frozen. Do not log out.", "[Alice] Bob has been frozen."), run("Alice /freeze Bob"));
		// An extra argument gets only a one-line usage reply.
		assertEquals(lines("Alice types /freeze Bob Carol", "[Alice] /freeze <player>"), run("Alice /freeze Bob Carol"));

		// With effects and the GUI turned off, freezing prints only the two messages.
		start("FrozenEffects: {Enabled: false}", "FreezeGUI: {EnableGUI: false}");
		run("join Alice op", "join Bob");
		assertEquals(lines("Alice types /freeze Bob", "[Bob] You have been frozen. Do not log out.",
				"[Alice] Bob has been frozen."), run("Alice /freeze Bob"));
	}

	@Test
	void secondFreezeUnfreezesEvenABypassHolder() throws Exception {
		frozenBob();
		// "tick 3" runs two ticks beyond the line's own tick, giving delayed tasks time to run.
		// Unfreezing removes both effects and closes the GUI.
		assertEquals(lines("Alice types /freeze Bob", "Bob loses SLOW", "Bob loses BLINDNESS", "Bob closes You are frozen",
				"[Bob] You have been unfrozen.", "[Alice] Bob has been unfrozen."), run("Alice /freeze Bob", "tick 3"));

		// Bob is frozen again and rejoins holding freeze.bypass. The frozen set survives his quit,
		// so he is still frozen on return.
		run("Alice /freeze Bob", "quit Bob", "join Bob freeze.bypass");
		// freeze.bypass only blocks freezing; it does not stop a frozen holder from being
		// unfrozen.
		assertTrue(run("Alice /freeze Bob").endsWith("[Alice] Bob has been unfrozen.\n"));
		assertTrue(Main.frozen.isEmpty());
	}

	@Test
	void freezeRefusals() throws Exception {
		start();
		run("join Alice op", "join Bob", "join Dan freeze.bypass", "join Eve freeze.*");
		// The checks come in this order: console sender, permission, self, offline target, bypass.
		// A freeze.* holder counts as a bypass holder.
		assertEquals(lines("Only players are allowed to perform this command!",
				"Bob types /freeze Alice", "[Bob] You do not have permission to do that.",
				"Alice types /freeze Alice", "[Alice] You cannot freeze yourself.",
				"Alice types /freeze Nobody", "[Alice] That player is not online.",
				"Alice types /freeze Dan", "[Alice] That player cannot be frozen.",
				"Alice types /freeze Eve", "[Alice] That player cannot be frozen."),
				run("/freeze Bob", "Bob /freeze Alice", "Alice /freeze Alice", "Alice /freeze Nobody", "Alice /freeze Dan",
						"Alice /freeze Eve"));
		assertTrue(Main.frozen.isEmpty());
	}

	@Test
	void reloadReadsTheEditedConfig() throws Exception {
		start();
		run("join Alice op", "join Bob");
		// The edited file takes effect only after /ezfreezereload, and Bob's refused reload leaves
		// the old text in use.
		Files.write(CONFIG, new String(Files.readAllBytes(CONFIG), "UTF-8").replace("You cannot freeze yourself.", "Not you.")
				.getBytes("UTF-8"));
		assertEquals(lines("Alice types /freeze Alice", "[Alice] You cannot freeze yourself.",
				"Bob types /ezfreezereload", "[Bob] You do not have permission to do that.",
				"Alice types /freeze Alice", "[Alice] You cannot freeze yourself.",
				"Alice types /ezfreezereload", "[Alice] [eZFreeze] The config has been reloaded!",
				"Alice types /freeze Alice", "[Alice] Not you."),
				run("Alice /freeze Alice", "Bob /ezfreezereload", "Alice /freeze Alice", "Alice /ezfreezereload",
						"Alice /freeze Alice"));
	}

	@Test
	void versionBannerOnlyForStaffPlayers() throws Exception {
		start();
		run("join Alice op", "join Bob");
		String banner = run("Alice /vfreeze");
		assertTrue(banner.contains("\n[Alice]                  Version 1.0\n"), banner);
		// The banner ends with a line holding only the prefix, then an empty message.
		assertTrue(banner.endsWith("\n[Alice]                  [eZFreeze] \n[Alice] \n"), banner);
		// The console is refused before any permission check; Bob is refused for lacking
		// permission.
		assertEquals(lines("Only players are allowed to perform this command!", "Bob types /vfreeze",
				"[Bob] You do not have permission to do that."), run("/vfreeze", "Bob /vfreeze"));
	}

	@Test
	void guiComesBackAfterCloseAndTakesNoClicks() throws Exception {
		frozenBob();
		// Closing the GUI reopens it within the same line's tick. Clicks are cancelled only in the
		// inventory with the GUI title, not in a chest Bob opens himself.
		assertEquals(lines("Bob closes You are frozen", "Bob opens You are frozen", "Bob clicks in You are frozen: cancelled",
				"Bob opens CHEST", "Bob clicks in CHEST"), run("close Bob", "click Bob", "open Bob CHEST", "click Bob"));

		frozenBob("FreezeGUI: {AccessToCloseGUI: true}");
		// With AccessToCloseGUI, even three ticks bring no reopening.
		assertEquals(lines("Bob closes You are frozen"), run("close Bob", "tick 3"));
	}

	@Test
	void frozenPlayerIsHeldOnTheGround() throws Exception {
		frozenBob();
		// On the ground, Bob's move is undone, the GUI is reopened and the message is sent. In the
		// air the move goes through, so a frozen player can still fall. Alice, not frozen, moves
		// freely.
		assertEquals(lines("Bob opens You are frozen", "[Bob] You have been frozen. Do not log out.", "Bob stands at 0",
				"Bob stands at 1", "Alice stands at 1"), run("move Bob", "move Bob air", "move Alice"));

		frozenBob("FreezeGUI: {OpenGUIOnMove: false}", "Player: {AllowFrozenMessageOnMove: false}");
		// With both options off, the move is still undone, but silently.
		assertEquals(lines("Bob stands at 0"), run("move Bob"));
	}

	@Test
	void frozenPlayerCannotUseCommands() throws Exception {
		frozenBob();
		assertEquals(lines("[Bob] You cannot use commands while frozen.", "Bob types /vfreeze: cancelled"), run("Bob /vfreeze"));
	}

	@Test
	void damageRules() throws Exception {
		frozenBob();
		// Both players and mobs are stopped from hitting frozen Bob. Bob's own attack is refused
		// with a message. LAVA hurts him no longer, but FALL still does. Alice is untouched by any
		// of this.
		assertEquals(lines("Alice hits Bob: cancelled", "Zombie hits Bob: cancelled", "[Bob] You cannot attack while frozen.",
				"Bob hits Alice: cancelled", "Bob is hurt by LAVA: cancelled", "Bob is hurt by FALL", "Zombie hits Alice",
				"Alice is hurt by LAVA"), run("hit Alice Bob", "hit Zombie Bob", "hit Bob Alice", "hurt Bob LAVA", "hurt Bob FALL",
						"hit Zombie Alice", "hurt Alice LAVA"));

		// A frozen attacker who may attack hurts only players who are not frozen.
		start("DisableFrozenAttackOtherPlayers: false");
		// Bob and Carol are both frozen, so Carol's hit on Bob is blocked even though her attacks
		// are allowed.
		run("join Alice op", "join Bob", "join Carol", "Alice /freeze Bob", "Alice /freeze Carol");
		assertEquals(lines("Carol hits Bob: cancelled", "Carol hits Alice"), run("hit Carol Bob", "hit Carol Alice"));

		frozenBob("DisableFrozenDamage: false");
		// With DisableFrozenDamage off, frozen Bob can be hit.
		assertEquals(lines("Alice hits Bob"), run("hit Alice Bob"));

		// Damage that another plugin cancelled stays cancelled.
		start();
		// Registered after the plugin's own listeners on the same server.
		server.getPluginManager().registerEvents(new Protection(), server.plugin);
		run("join Alice op");
		// Neither Alice's nor the Zombie's hit may be let through by the plugin once Protection
		// has cancelled it.
		assertEquals(lines("Zombie hits Alice: cancelled", "Alice hits Zombie: cancelled"), run("hit Zombie Alice", "hit Alice Zombie"));
	}

	// Another plugin's listener, cancelling all damage as a protected area does.
	public static class Protection implements Listener {
		/**
		 * LOWEST runs before handlers of higher priority, so the plugin sees the event already
		 * cancelled.
		 */
		@EventHandler(priority = EventPriority.LOWEST)
		public void protect(EntityDamageEvent e) {
			e.setCancelled(true);
		}
	}

	@Test
	void frozenPlayerCannotPlaceOrBreakBlocks() throws Exception {
		frozenBob();
		// Each refusal sends its message before the event is reported cancelled; Alice, not
		// frozen, places freely.
		assertEquals(lines("[Bob] You cannot place blocks while frozen.", "Bob places a block: cancelled",
				"[Bob] You cannot break blocks while frozen.", "Bob breaks a block: cancelled", "Alice places a block"),
				run("place Bob", "break Bob", "place Alice"));

		frozenBob("DisableFrozenBlockPlace: false", "DisableFrozenBlockBreak: false");
		assertEquals(lines("Bob places a block", "Bob breaks a block"), run("place Bob", "break Bob"));
	}

	@Test
	void frozenPlayerCannotDropItems() throws Exception {
		frozenBob();
		// The GUI is closed around the drop and opened again after the refusal.
		assertEquals(lines("Bob closes You are frozen", "[Bob] You cannot drop items while frozen.", "Bob drops an item: cancelled",
				"Bob opens You are frozen"), run("drop Bob"));

		frozenBob("DisableFrozenItemDrop: false");
		assertEquals(lines("Bob drops an item"), run("drop Bob"));
	}

	@Test
	void frozenPlayerCannotOpenListedInventories() throws Exception {
		frozenBob();
		// Only listed types such as ANVIL are refused; a CHEST opens, and Alice opens an ANVIL
		// freely.
		assertEquals(lines("[Bob] You cannot open that while frozen.", "Bob opens ANVIL: cancelled", "Bob opens CHEST",
				"Alice opens ANVIL"), run("open Bob ANVIL", "open Bob CHEST", "open Alice ANVIL"));

		frozenBob("DisableFrozenChestOpen: false");
		assertEquals(lines("Bob opens ANVIL"), run("open Bob ANVIL"));
	}

	@Test
	void frozenPlayerLogsOut() throws Exception {
		frozenBob();
		run("join Carol freeze.freeze");
		// Every player with freeze.freeze is told, whether op or granted it, before the quit
		// message prints.
		assertEquals(lines("[Alice] Bob logged out while frozen.", "[Carol] Bob logged out while frozen.", "Bob left the game"),
				run("quit Bob"));
		// Bob stays in the frozen set after leaving.
		assertEquals(1, Main.frozen.size());

		// Silent and unfrozen, with no staff online.
		frozenBob("Logout: {FrozenPlayerLogoutSilent: true, RemoveFrozenPlayerOnReconnect: true}");
		// Alice leaves first, so no staff are online when Bob quits.
		run("quit Alice");
		// Silent logout empties the quit message and sends no notice.
		assertEquals("", run("quit Bob"));
		// RemoveFrozenPlayerOnReconnect unfreezes Bob on return, so his move goes through to 1.
		assertEquals(lines("Bob joined the game", "Bob stands at 1"), run("join Bob", "move Bob"));
	}

	@Test
	void frozenPlayerLogsIn() throws Exception {
		frozenBob();
		run("quit Bob");
		// Staff are told before the join message prints.
		assertEquals(lines("[Alice] Bob logged in while frozen.", "Bob joined the game"), run("join Bob"));

		frozenBob("Logout: {FrozenPlayerLoginSilent: true}");
		run("quit Bob");
		// FrozenPlayerLoginSilent empties only the join message; staff are still told.
		assertEquals(lines("[Alice] Bob logged in while frozen."), run("join Bob"));
	}
}
