/*
 * Sets a player's health to its maximum, either the sender's own or, with core.heal.others, that
 * of a named online player, and messages both.
 */
package me.lorrivan.command;

import me.lorrivan.CoreAddons;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class HealCommand implements CommandExecutor{
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args){
		// The prefix is read from the config on every call, before the sender is known to be a
		// player.
		String prefix = ChatColor.translateAlternateColorCodes('&', CoreAddons.config.getString("Heal-prefix") + " ");
		if(!(sender instanceof Player)){
			Bukkit.getLogger().severe("You can only run this command as player!");
			return true;
		}
		Player player = (Player) sender;
		if (command.getName().equalsIgnoreCase("heal")){
			if(!player.hasPermission("core.heal")){
				player.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + "&cYou dont have the permission to heal!"));
				return true;
			}
			if (args.length == 0){
				// Sets health to the player's own maximum.
				player.setHealth(player.getMaxHealth());
				player.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + "You have been healed!"));
				return true;
			}else if (args.length == 1){
				// The others permission is checked before the lookup, so a missing permission is
				// reported even for a name that matches nobody.
				if(player.hasPermission("core.heal.others")){
					// A null result means no online player matched the name.
					Player target = Bukkit.getServer().getPlayer(args[0]);
					if(target == null){
						player.sendMessage(ChatColor.translateAlternateColorCodes('&',prefix + "&cCould not find player &f " + args[0] + "&c!"));
						return true;
					}
					// Uses the target's own maximum, which can differ from the sender's.
					target.setHealth(target.getMaxHealth());
					target.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + "You have been health by " + player.getName()));
					player.sendMessage(ChatColor.translateAlternateColorCodes('&',  prefix + "You health " + target.getName()));
					return true;
				}else{
					player.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + "&cYou dont have the permission to heal another player!"));
					return true;
				}
			}else{
				// Two or more arguments get this usage line.
				player.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + "&cPlease use /heal [player]"));
				return true;
			}
		}
		// Returning false for other command names lets Bukkit print the registered usage.
		return false;
	}
}
