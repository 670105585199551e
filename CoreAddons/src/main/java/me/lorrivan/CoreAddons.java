/*
 * Plugin entry point: on enable it creates a ConfigManager, runs its setup, stores the resulting
 * configuration in a static field, and then binds an executor to each of eight commands. The
 * executors read their message prefixes from that static field each time a command runs.
 */
package me.lorrivan;

import me.lorrivan.addons.core.config.ConfigManager;
import me.lorrivan.command.ExpCommand;
import me.lorrivan.command.FeedCommand;
import me.lorrivan.command.GiveCommand;
import me.lorrivan.command.HealCommand;
import me.lorrivan.commands.PlayerInfoCommand;
import me.lorrivan.commands.RepairCommand;
import me.lorrivan.commands.SkullCommand;
import me.lorrivan.command.AfkCommand;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class CoreAddons extends JavaPlugin
{
	//loading class vars
	ConfigManager configManager;
	/**
	 * Shared with the command executors. It is null until onEnable assigns it, and it keeps its
	 * value after onDisable, which clears nothing.
	 */
	public static FileConfiguration config;

	@Override
	public void onEnable()
	{
		//setup configs
		configManager = new ConfigManager(this);
		configManager.setup();
		config = configManager.getConfig();
		//register all commands
		registerCommands();
	}

	//register all commands
	private void registerCommands()
	{
		//afk
		getCommand("afk").setExecutor(new AfkCommand());
		//exp
		getCommand("exp").setExecutor(new ExpCommand());
		//feed
		getCommand("feed").setExecutor(new FeedCommand());
		//give
		getCommand("give").setExecutor(new GiveCommand());
		//heal
		getCommand("heal").setExecutor(new HealCommand());
		//repair
		getCommand("repair").setExecutor(new RepairCommand());
		//skull
		getCommand("skull").setExecutor(new SkullCommand());
		//playerinfo
		getCommand("playerinfo").setExecutor(new PlayerInfoCommand());
	}

	@Override
	public void onDisable()
	{
	}
}
