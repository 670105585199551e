/*
 * Handles /afk for players: after a permission check, a bare /afk tells the player they are AFK
 * and broadcasts it to the whole server, while any argument ends in the usage message. No AFK flag
 * is stored anywhere in this class.
 */
package me.lorrivan.command;

import me.lorrivan.CoreAddons;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class AfkCommand implements CommandExecutor{

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args){
		if(!(sender instanceof Player)){
			Bukkit.getLogger().severe("You can only run this command as player!");
			return true;
		}
		Player player = (Player)sender;
		// The configured prefix gets a trailing space and its & color codes translated here; each
		// message below translates again, which also converts the codes in its own text.
		String prefix = ChatColor.translateAlternateColorCodes('&', CoreAddons.config.getString("Afk-prefix") + " ");
		if(command.getName().equalsIgnoreCase("afk")){
			if(!player.hasPermission("core.afk")){
				player.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + "&cYou dont have the permission to set yourself afk!"));
				return true;
			}
			if(args.length == 0){
				player.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + "&aYou are now AFK"));
				Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', prefix + player.getName() + " is now AFK!"));
				return true;
			}
			try{
				player.sendMessage("Integer: "+Integer.valueOf(args[0]));
				// Stripping non-digits drops a minus sign, so "-5" parses as 5.
				int num = Integer.parseInt(args[0].replaceAll("[\\D]", ""));
				player.sendMessage("Integer som: 1"+num);
			}catch(NumberFormatException e){
				// A non-numeric argument skips the integer lines and gets only the usage message.
			}
			player.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + "&cUse /afk"));
			return true;
		}
		// Returning false for any other command name lets Bukkit show the command's registered
		// usage.
		return false;
	}
}
