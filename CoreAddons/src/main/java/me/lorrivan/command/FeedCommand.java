/*
 * Fills the hunger bar for the sender or, with core.feed.others, for a named online player, and
 * tells both sides; a console sender only gets a log entry.
 */
package me.lorrivan.command;

import me.lorrivan.CoreAddons;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class FeedCommand implements CommandExecutor{

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args){
		String prefix = ChatColor.translateAlternateColorCodes('&', CoreAddons.config.getString("Feed-prefix") + " ");
		if(!(sender instanceof Player)){
			Bukkit.getLogger().severe("You can only run this command as player!");
			return true;
		}
		Player player = (Player) sender;
		if (command.getName().equalsIgnoreCase("feed")){
			if(!player.hasPermission("core.feed")){
				player.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + "&cYou dont have the permission to feed!"));
				return true;
			}
			if (args.length == 0){
				// 20 is a full food bar.
				player.setFoodLevel(20);
				player.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + "You have been fed!"));
				return true;
			}else if (args.length == 1){
				// The others permission is checked before the name lookup, so without it a
				// mistyped name gets the permission message, not "not found".
				if(player.hasPermission("core.feed.others")){
					// getPlayer gives null when no online player matches the name, which the next
					// check reports.
					Player target = Bukkit.getServer().getPlayer(args[0]);
					if(target == null){
						player.sendMessage(ChatColor.translateAlternateColorCodes('&',prefix + "&cCould not find player &f " + args[0] + "&c!"));
						return true;
					}
					// Only the food level is set; saturation is left untouched.
					target.setFoodLevel(20);
					target.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + "You have been fed by " + player.getName()));
					player.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + "You fed " + target.getName()));
					return true;
				}else{
					player.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + "&cYou dont have the permission to feed another player!"));
					return true;
				}
			}else{
				// Two or more arguments reach this usage message, while other command names fall
				// through to return false.
				player.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + "&cPlease use /feed [player]"));
				return true;
			}
		}
		return false;
	}
}
