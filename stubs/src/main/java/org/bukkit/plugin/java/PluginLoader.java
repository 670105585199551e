// Stand-in server's own code, not part of the Bukkit API: loads plugin jars and dispatches typed commands.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.yaml.snakeyaml.Yaml;

/** Loads plugins into a plugins folder and hands typed commands to the executors they registered. */
public class PluginLoader {
	private final File pluginsFolder;
	private final List<JavaPlugin> plugins = new ArrayList<>();
	private final Map<String, PluginCommand> labels = new HashMap<>();

	public PluginLoader(File pluginsFolder) {
		this.pluginsFolder = pluginsFolder;
	}

	/** Loads a plugin jar, or a folder of classes, by its plugin.yml and enables it. */
	@SuppressWarnings("unchecked")
	public JavaPlugin load(File file) throws Exception {
		URLClassLoader jar = new URLClassLoader(new URL[] { file.toURI().toURL() }, PluginLoader.class.getClassLoader());
		Map<String, Object> description;
		try (InputStream in = jar.findResource("plugin.yml").openStream()) {
			description = new Yaml().load(in);
		}
		JavaPlugin plugin = (JavaPlugin) jar.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.dataFolder = new File(pluginsFolder, (String) description.get("name"));
		plugin.jar = jar;
		Map<String, Map<String, Object>> commands = (Map<String, Map<String, Object>>) description.getOrDefault("commands", Map.of());
		for (Map.Entry<String, Map<String, Object>> entry : commands.entrySet()) {
			Map<String, Object> properties = entry.getValue() == null ? Map.of() : entry.getValue();
			// Only usage and aliases are read from plugin.yml here; Bukkit also reads a command's
			// permission and checks it before the executor runs.
			PluginCommand command = new PluginCommand(entry.getKey(), String.valueOf(properties.getOrDefault("usage", "/<command>")));
			String name = entry.getKey().toLowerCase(Locale.ROOT);
			plugin.commands.put(name, command);
			labels.put(name, command);
			for (String alias : (List<String>) properties.getOrDefault("aliases", List.of())) {
				labels.put(alias.toLowerCase(Locale.ROOT), command);
			}
		}
		// Here load calls onEnable at once and never calls onLoad; Bukkit calls onLoad when it
		// loads a plugin and enables plugins in a later step.
		plugin.onEnable();
		plugins.add(plugin);
		return plugin;
	}

	/** Runs a typed line, "/label args...", for the sender. */
	public void dispatch(CommandSender sender, String line) {
		String[] words = line.trim().replaceFirst("^/", "").split(" +");
		PluginCommand command = labels.get(words[0].toLowerCase(Locale.ROOT));
		if (command == null) {
			sender.sendMessage("Unknown command.");
			return;
		}
		try {
			command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		} catch (RuntimeException e) {
			Bukkit.getLogger().log(Level.SEVERE, "Unhandled exception executing '" + line + "' for " + sender.getName(), e);
			sender.sendMessage("An internal error occurred while attempting to perform this command");
		}
	}

	public void disableAll() {
		for (JavaPlugin plugin : plugins) {
			plugin.onDisable();
		}
	}
}
