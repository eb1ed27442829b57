// Stand-in for Bukkit's YAML configuration: a file's values, with defaults for the keys it lacks.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	final File file;
	final Map<String, Object> values, defaults;
	boolean copyDefaults;

	public FileConfiguration(File file, URL defaults) {
		this.file = file;
		try {
			this.defaults = defaults == null ? new LinkedHashMap<>() : read(defaults.openStream());
			values = file.exists() ? read(Files.newInputStream(file.toPath())) : new LinkedHashMap<>();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	static Map<String, Object> read(InputStream in) throws IOException {
		try (InputStream i = in) {
			Map<String, Object> m = new Yaml().load(i);
			return m == null ? new LinkedHashMap<>() : m;
		}
	}

	// A dotted path: the file's value, else the default.
	Object get(String path) {
		Object v = find(values, path);
		return v != null ? v : find(defaults, path);
	}

	static Object find(Object node, String path) {
		for (String key : path.split("\\."))
			node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
		return node;
	}

	public String getString(String path) {
		Object v = get(path);
		return v == null ? null : v.toString();
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path));
	}

	public int getInt(String path) {
		Object v = get(path);
		return v instanceof Number ? ((Number) v).intValue() : 0;
	}

	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<>();
		Object v = get(path);
		if (v instanceof List) for (Object o : (List<?>) v) list.add(String.valueOf(o));
		return list;
	}

	/**
	 * Bukkit returns a separate options object here; this stub returns the configuration itself.
	 */
	public FileConfiguration options() {
		return this;
	}

	public FileConfiguration copyDefaults(boolean copy) {
		copyDefaults = copy;
		return this;
	}

	// Writes the values, with the missing defaults filled in when copyDefaults is set.
	public void save() {
		if (copyDefaults) fill(values, defaults);
		DumperOptions o = new DumperOptions();
		o.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		file.getParentFile().mkdirs();
		try (Writer w = Files.newBufferedWriter(file.toPath())) {
			new Yaml(o).dump(values, w);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	@SuppressWarnings("unchecked")
	static void fill(Map<String, Object> into, Map<String, Object> from) {
		from.forEach((k, v) -> {
			Object have = into.putIfAbsent(k, v);
			if (have instanceof Map && v instanceof Map) fill((Map<String, Object>) have, (Map<String, Object>) v);
		});
	}
}
