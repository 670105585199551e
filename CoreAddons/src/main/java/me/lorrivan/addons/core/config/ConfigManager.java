package me.lorrivan.addons.core.config;

import java.io.File;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Keeps the plugin's config.yml in its data folder and the configuration loaded from it.
 */
public class ConfigManager
{
	//loading class vars
	private final JavaPlugin plugin;
	private FileConfiguration config;

	public ConfigManager(JavaPlugin plugin)
	{
		this.plugin = plugin;
	}

	public void setup()
	{
		//create the data folder if it is missing
		if (!plugin.getDataFolder().exists())
		{
			plugin.getDataFolder().mkdirs();
		}
		//write the default config from the jar only when there is none, so edits are kept
		File file = new File(plugin.getDataFolder(), "config.yml");
		if (!file.exists())
		{
			plugin.saveResource("config.yml", false);
		}
		//load the config
		config = YamlConfiguration.loadConfiguration(file);
	}

	public FileConfiguration getConfig()
	{
		return config;
	}
}
