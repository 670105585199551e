// Stand-in for the Bukkit server API, written from the plugin's own calls; not the real server.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.bukkit.command.PluginCommand;

/** A plugin's main class; the server's PluginLoader gives it its folder, commands and jar. */
public abstract class JavaPlugin {
	File dataFolder;
	URLClassLoader jar;
	final Map<String, PluginCommand> commands = new HashMap<>();

	public void onEnable() {
	}

	public void onDisable() {
	}

	/** The command of that name declared in plugin.yml, or null for an undeclared name. */
	public PluginCommand getCommand(String name) {
		return commands.get(name.toLowerCase(Locale.ROOT));
	}

	/** The plugin's own folder, plugins/<name>. */
	public File getDataFolder() {
		return dataFolder;
	}

	/** Copies a file from the plugin's jar into its data folder; an existing file is kept unless replace is set. */
	public void saveResource(String path, boolean replace) {
		File target = new File(dataFolder, path);
		if (target.exists() && !replace) {
			return;
		}
		target.getParentFile().mkdirs();
		try (InputStream in = jar.findResource(path).openStream()) {
			Files.copy(in, target.toPath(), StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
