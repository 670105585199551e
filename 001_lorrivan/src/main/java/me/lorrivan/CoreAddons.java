package me.lorrivan;

import me.lorrivan.command.AfkCommand;
import me.lorrivan.command.ExpCommand;
import me.lorrivan.command.FeedCommand;
import me.lorrivan.command.GiveCommand;
import me.lorrivan.command.HealCommand;
import me.lorrivan.command.RepairCommand;
import me.lorrivan.command.SkullCommand;
import me.lorrivan.config.MessagesConfig;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Plugin entry point; loads the messages config and wires each command name to its executor.
 */
public class CoreAddons extends JavaPlugin{

	MessagesConfig configManager;
	/**
	 * Static so command classes can read prefixes; it is null until onEnable runs, so executors
	 * must not read it earlier.
	 */
	public static FileConfiguration config;

	@Override
	public void onEnable(){
		this.configManager = new MessagesConfig(this);
		this.configManager.setup();
		// Must be assigned before registerCommands, because GiveCommand reads the config in its
		// field initializer at construction.
		config = this.configManager.getConfig();

		registerCommands();
	}

	@Override
	public void onDisable(){

	}
	
	/**
	 * Each name must be declared in the plugin's command list, otherwise getCommand returns null
	 * and enabling fails.
	 */
	private void registerCommands(){
		this.getCommand("afk").setExecutor(new AfkCommand());
		getCommand("exp").setExecutor(new ExpCommand());
		this.getCommand("feed").setExecutor(new FeedCommand());
		this.getCommand("give").setExecutor(new GiveCommand());
		this.getCommand("heal").setExecutor(new HealCommand());
		this.getCommand("repair").setExecutor(new RepairCommand());
		this.getCommand("skull").setExecutor(new SkullCommand());
	}
}
