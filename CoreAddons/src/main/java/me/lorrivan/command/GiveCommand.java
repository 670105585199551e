/*
 * Gives the sender, or a named online player, a stack of a material looked up by name. Both
 * argument forms parse the amount as a float and round it, then pass sender, receiver, material
 * and count to giveItems. giveItems checks the material and the receiver's free slots, and reports
 * the outcome to the sender.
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

public class GiveCommand implements CommandExecutor{
	/**
	 * Built once when the executor is constructed, so the config must be loaded by then and later
	 * prefix changes are not picked up.
	 */
	private String prefix = ChatColor.translateAlternateColorCodes('&', CoreAddons.config.getString("Give-prefix") + " ");

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if(!(sender instanceof Player)){
			Bukkit.getLogger().severe("You can only run this command as player!");
			return true;
		}
		Player player = (Player)sender;
		if(command.getName().equalsIgnoreCase("give")){
			if(!player.hasPermission("core.give")){
				player.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + "&cYou dont have the permission to give items"));
				return true;
			}
			if(args.length == 2){
				// matchMaterial gives null for an unknown name; giveItems reports that, but only
				// after the amount has parsed.
				Material material  = Material.matchMaterial(args[0]);
				float amount = 0;
				try{
					amount = Float.parseFloat(args[1]);
				}catch(NumberFormatException e){
					player.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + "&cPlease enter an valid amount!"));
					return true;
				}
				// Math.round turns "2.5" into 3 and "2.4" into 2.
				giveItems(player, player, material, Math.round(amount));
				return true;
			}else if(args.length == 3){
				Player target = Bukkit.getPlayer(args[0]);
				Material material = Material.matchMaterial(args[1]);
				float amount = 0;
				try{
					amount = Float.parseFloat(args[2]);
				}catch(NumberFormatException e){
					player.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + "&cPlease enter an valid amount!"));
					return true;
				}
				// The target is looked up before the amount is parsed, but a missing player is
				// reported only once the amount is valid.
				if(target != null){
					giveItems(player, target, material, Math.round(amount));
					return true;
				}else{
					player.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + "&cPlayer &f" + args[0] + " &cnot found!"));
					return true;
				}
			}else{
				player.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + "&cUse /give <Item> <Amount>"));
				player.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + "&cUse /give <Player> <Item> <Amount>"));
				return true;
			}
		}
		return false;
	}

	private void giveItems(Player player, Player target, Material material, int amount){
		if(material != null){
			// firstEmpty gives -1 when no slot is empty; one empty slot is the only space check
			// made before the stack is added.
			if(target.getInventory().firstEmpty() != -1){ 
				target.getInventory().addItem(new ItemStack(material, amount));
				if(amount == 1){
					player.sendMessage(ChatColor.translateAlternateColorCodes('&',  prefix + "&aYou got &f" + amount + " &a"+material.name().toLowerCase()));
				}else{
					// Counts other than 1 add "'s" to the lowercased enum name, so 3 DIAMOND reads
					// "3 diamond's".
					player.sendMessage(ChatColor.translateAlternateColorCodes('&',  prefix + "&aYou got &f" + amount + " &a"+material.name().toLowerCase()+"'s"));
				}
			}else{
				if(player == target){
					player.sendMessage(ChatColor.translateAlternateColorCodes('&',  prefix + "&cYou should have atleast one slot free!"));
				}else{
					player.sendMessage(ChatColor.translateAlternateColorCodes('&',  prefix + target.getName()+" &cshould have atleast one slot free!"));
				}
			}
		}else{
			player.sendMessage(ChatColor.translateAlternateColorCodes('&',  prefix + "&cPlease enter a valid item!"));
		}
	}
}
