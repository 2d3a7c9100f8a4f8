// Stand-in for the Bukkit API: a YAML file read with snakeyaml, values found by dotted paths.
package org.bukkit.configuration.file;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	private final Object root;

	public FileConfiguration(InputStream in) {
		root = new Yaml().load(in);
	}

	private Object get(String path) {
		Object value = root;
		for (String key : path.split("\\."))
			value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
		return value;
	}

	private List<?> getList(String path) {
		Object value = get(path);
		return value instanceof List ? (List<?>) value : List.of();
	}

	public int getInt(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<>();
		for (Object value : getList(path))
			list.add(String.valueOf(value));
		return list;
	}

	public List<Integer> getIntegerList(String path) {
		List<Integer> list = new ArrayList<>();
		// Strings such as "5" are skipped in this stub, whereas Bukkit's getIntegerList parses
		// them into integers.
		for (Object value : getList(path))
			if (value instanceof Number)
				list.add(((Number) value).intValue());
		return list;
	}
}
