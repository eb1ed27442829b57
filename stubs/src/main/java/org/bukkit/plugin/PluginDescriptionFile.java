// Stand-in for Bukkit's PluginDescriptionFile: what plugin.yml says.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.Command;
import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile {
	final Map<String, Object> yml;
	public final Map<String, Command> commands = new HashMap<>();

	@SuppressWarnings("unchecked")
	public PluginDescriptionFile(InputStream in) {
		// Unlike Bukkit, which throws InvalidDescriptionException, this never rejects a missing
		// name, main or version.
		yml = new Yaml().load(in);
		section("commands").forEach((name, c) -> commands.put(name, new Command(name, (String) c.get("usage"))));
	}

	@SuppressWarnings("unchecked")
	Map<String, Map<String, Object>> section(String key) {
		return (Map<String, Map<String, Object>>) yml.getOrDefault(key, Collections.emptyMap());
	}

	public String getName() {
		return (String) yml.get("name");
	}

	public String getMain() {
		return (String) yml.get("main");
	}

	public String getVersion() {
		// A missing version gives the text "null" here.
		return String.valueOf(yml.get("version"));
	}

	// true, false, op or not op; a permission that plugin.yml doesn't declare is op-only.
	public String permissionDefault(String permission) {
		Map<String, Object> p = section("permissions").get(permission);
		return p == null ? "op" : String.valueOf(p.getOrDefault("default", "op"));
	}
}
