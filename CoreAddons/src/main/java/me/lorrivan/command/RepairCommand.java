/*
 * Checks the command name and core.repair, then either sets zero damage on the held item or, with
 * core.repair.all, walks every inventory slot and armor slot. Each item is repaired only when its
 * material name matches a RepairableMaterial constant, via isRepairable. Every argument form other
 * than a single hand or all ends in the usage message.
 */
package me.lorrivan.command;

import me.lorrivan.CoreAddons;
import me.lorrivan.commands.RepairableMaterial;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * Handles /repair hand and /repair all, resetting damage on items listed in RepairableMaterial.
 */
public class RepairCommand implements CommandExecutor{
	
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args){
		if(!(sender instanceof Player)){
			Bukkit.getLogger().severe("You can only run this command as player!");
			return true;
		}
		Player player = (Player)sender;
		String prefix = ChatColor.translateAlternateColorCodes('&', CoreAddons.config.getString("Repair-prefix") + " ");
		if(command.getName().equalsIgnoreCase("repair")){
			if(!player.hasPermission("core.repair")){
				player.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + "&cYou dont have the permission to repair!"));
				return true;
			}
			if(args.length == 1){
				if(args[0].equalsIgnoreCase("hand")){
					ItemStack hand = player.getItemInHand();
					// An empty hand is answered with its own message instead of "can't repair".
					if(hand.getType() == Material.AIR){
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + "&cYour hand it not broken dummy!"));
						return true;
					}
					// A Material's toString is its enum name, such as DIAMOND_SWORD, which
					// isRepairable compares case-insensitively.
					if(isRepairable(hand.getType().toString())){
						// A durability of 0 means no damage.
						hand.setDurability((short)0);
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + "&aItem in your hand repaired!"));
						return true;
					}else{
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + "&cYou can't repair this!"));
						return true;
					}
				}else if(args[0].equalsIgnoreCase("all")){
					if(!player.hasPermission("core.repair.all")){
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + "&cYou dont have the permission to repair all your items!"));
						return true;
					}
					// Empty slots come back as null and are skipped; the armor loop repeats the
					// same check, and the success message is sent even when nothing was changed.
					for(ItemStack s:player.getInventory().getContents()){
						if(s != null){
							if(isRepairable(s.getType().toString())){
								s.setDurability((short)0);
							}
						}
					}
					for(ItemStack s:player.getEquipment().getArmorContents()){
						if(s != null){
							if(isRepairable(s.getType().toString())){
								s.setDurability((short)0);
							}
						}
					}
					player.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + "&aEverything is repaired!"));
					return true;
				}
			}
			// Reached by any argument count other than one and by a single argument that is
			// neither hand nor all.
			player.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + "&cUse /repair <hand|all>"));
			return true;
		}
		return false;
	}
	
	/**
	 * Case-insensitive match of a material name against the RepairableMaterial constants; linear scan
	 * over all values.
	 */
	public boolean isRepairable(String str){
		for (RepairableMaterial s : RepairableMaterial.values()){
			if(s.name().equalsIgnoreCase(str)){
				return true;
			}
		}
		return false;
	}
}
