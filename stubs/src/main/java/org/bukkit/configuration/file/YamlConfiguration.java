// Stand-in for the Bukkit server API, written from the plugin's own calls; not the real server.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/** Settings read from a YAML file. */
public class YamlConfiguration extends FileConfiguration {
	private YamlConfiguration(Map<String, Object> values) {
		super(values);
	}

	public static YamlConfiguration loadConfiguration(File file) {
		try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
			Map<String, Object> values = new Yaml().load(reader);
			return new YamlConfiguration(values == null ? Map.of() : values);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
