/*
 * Gives the sender a player head: their own with no arguments, or one owned by a named player with
 * core.skull.others. Each branch builds a damage-3 skull item, sets the owner name on fresh skull
 * meta from the item factory, attaches the meta and adds the item to the sender's inventory.
 * Messages use the Afk-prefix config value.
 */
package me.lorrivan.command;

import me.lorrivan.CoreAddons;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;

public class SkullCommand implements CommandExecutor{
	
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args){
		if(!(sender instanceof Player)){
			Bukkit.getLogger().severe("You can only run this command as player!");
			return true;
		}
		Player player = (Player)sender;
		String prefix = ChatColor.translateAlternateColorCodes('&', CoreAddons.config.getString("Afk-prefix") + " ");
		if(command.getName().equalsIgnoreCase("skull")){
			if(!player.hasPermission("core.skull")){
				player.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + "&cYou dont have the permission "));
				return true;
			}
			if(args.length == 0){
				// damage value 3 is the player head variant
				ItemStack is = new ItemStack(Material.SKULL_ITEM, 1, (short)3);
				// The item factory's meta for SKULL_ITEM is a SkullMeta, which is what the cast
				// relies on.
				SkullMeta im = (SkullMeta)Bukkit.getItemFactory().getItemMeta(Material.SKULL_ITEM);
				im.setOwner(player.getName());
				is.setItemMeta(im);
				// A full inventory leaves the head out, and the player is told so.
				if(!player.getInventory().addItem(is).isEmpty()){
					player.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + "&cYou should have atleast one slot free!"));
				}
				return true;
			}
			// Any argument at all needs the others permission, so it is checked before the
			// argument count.
			if(!player.hasPermission("core.skull.others")){
				player.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + "&cYou dont have the permission "));
				return true;
			}
			if(args.length == 1){
				ItemStack is = new ItemStack(Material.SKULL_ITEM, 1, (short)3);
				SkullMeta im = (SkullMeta)Bukkit.getItemFactory().getItemMeta(Material.SKULL_ITEM);
				// The name is stored as given; the code does not check that such a player is
				// online or exists.
				im.setOwner(args[0]);
				is.setItemMeta(im);
				// A full inventory leaves the head out, and the player is told so.
				if(!player.getInventory().addItem(is).isEmpty()){
					player.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + "&cYou should have atleast one slot free!"));
				}
				return true;
			}else{
				// Two or more arguments reach this usage line.
				player.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + "&cUse /skull <player>"));
				return true;
			}
		}
		return false;
	}
}
