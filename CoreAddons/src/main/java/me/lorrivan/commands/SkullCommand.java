package me.lorrivan.commands;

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

public class SkullCommand implements CommandExecutor
{
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
	{
		if (sender instanceof Player)
		{
			Player player = (Player) sender;
			// This reads the Afk prefix key, so skull messages share the AFK prefix text.
			String prefix = ChatColor.translateAlternateColorCodes('&', CoreAddons.config.getString("Afk-prefix") + " ");
			//checks the command
			if (cmd.getName().equalsIgnoreCase("skull"))
			{
				//checks if player has permission to run skull command
				if (player.hasPermission("core.skull"))
				{
					//check the length of args
					if (args.length == 0)
					{
						// Damage value 3 selects the player-head variant of SKULL_ITEM; other
						// values give other skull types.
						ItemStack head = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
						SkullMeta meta = (SkullMeta) Bukkit.getItemFactory().getItemMeta(Material.SKULL_ITEM);
						// With no arguments the head belongs to the sender and only core.skull is
						// needed.
						meta.setOwner(player.getName());
						head.setItemMeta(meta);
						//tells the player when the inventory is full and the head did not fit
						if (!player.getInventory().addItem(head).isEmpty())
						{
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + "&cYou should have atleast one slot free!"));
						}
						return true;
					}
					else
					{
						//check if player has permission to give skulls to other players
						if (player.hasPermission("core.skull.others"))
						{
							if (args.length == 1)
							{
								ItemStack head = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
								SkullMeta meta = (SkullMeta) Bukkit.getItemFactory().getItemMeta(Material.SKULL_ITEM);
								// The name is used as given without checking that such a player
								// exists.
								meta.setOwner(args[0]);
								head.setItemMeta(meta);
								//tells the player when the inventory is full and the head did not fit
								if (!player.getInventory().addItem(head).isEmpty())
								{
									player.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + "&cYou should have atleast one slot free!"));
								}
								return true;
							}
							else
							{
								//outputs error message and returns (use /skull <player>)
								player.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + "&cUse /skull <player>"));
								return true;
							}
						}
						else
						{
							//outputs error message and return
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + "&cYou dont have the permission "));
							return true;
						}
					}
				}
				else
				{
					//output error message and return
					player.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + "&cYou dont have the permission "));
					return true;
				}
			}
		}
		else
		{
			Bukkit.getLogger().severe("You can only run this command as player!");
			return true;
		}
		// Reached only when the command name is not skull; false makes the server print the usage
		// text.
		return false;
	}

}
