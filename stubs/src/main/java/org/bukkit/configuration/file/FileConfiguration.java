// Stand-in for the Bukkit server API, written from the plugin's own calls; not the real server.
package org.bukkit.configuration.file;

import java.util.Map;

/** Settings read from a file, by key. */
public class FileConfiguration {
	private final Map<String, Object> values;

	protected FileConfiguration(Map<String, Object> values) {
		this.values = values;
	}

	/** The value under that key as text, or null when the key is missing. */
	public String getString(String path) {
		Object value = values.get(path);
		return value == null ? null : value.toString();
	}
}
