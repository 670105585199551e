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

public class RepairCommand implements CommandExecutor
{
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
	{
		//check if sender is player
		if (sender instanceof Player)
		{
			//load player
			Player player = (Player) sender;
			//load prefix
			String prefix = ChatColor.translateAlternateColorCodes('&', CoreAddons.config.getString("Repair-prefix") + " ");
			//check if command is correct
			if (cmd.getName().equalsIgnoreCase("repair"))
			{
				//check fo permission to /repair
				if (player.hasPermission("core.repair"))
				{
					//check length of args
					if (args.length == 1)
					{
						//check if args 0 is hand else if its all else if its none of both output error message and return
						if (args[0].equalsIgnoreCase("hand"))
						{
							//gets item in hand
							ItemStack item = player.getItemInHand();
							//checks if item is present else output error message and return
							if (item.getType() != Material.AIR)
							{
								//check if usuable item else output error message and return
								if(isRepairable(item.getType().toString()))
								{
									//sets usuable
									item.setDurability((short) 0);
									//output succes message and return
									player.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + "&aItem in your hand repaired!"));
									return true;
								}
								else
								{
									player.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + "&cYou can't repair this!"));
									return true;
								}
							}
							else
							{
								player.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + "&cYour hand it not broken dummy!"));
								return true;
							}
						}
						else if (args[0].equalsIgnoreCase("all"))
						{
							//checks if runner has permission to repair all else output error message and return
							if (player.hasPermission("core.repair.all"))
							{
								//loads content out of inventory
								ItemStack[] invContent = player.getInventory().getContents();
								// Empty slots come back as null in this array, hence the null
								// check before reading the type.
								for (ItemStack item : invContent)
								{
									//check if item in slot
									if (item != null)
									{
										//checks if usuable item
										if (isRepairable(item.getType().toString()))
										{
											//sets usuuable
											item.setDurability((short) 0);
										}
									}
								}
								//loads content out of armor slot
								ItemStack[] armorContent = player.getEquipment().getArmorContents();
								// Armor is fetched separately because the loop above may not cover
								// the worn armor slots.
								for (ItemStack item : armorContent)
								{
									//check if item in slot
									if (item != null)
									{
										//checks if usuable item
										if (isRepairable(item.getType().toString()))
										{
											//sets usuable
											item.setDurability((short) 0);
										}
									}
								}
								//output succes message and return
								player.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + "&aEverything is repaired!"));
								return true;
							}
							else
							{
								//output error message and return
								player.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + "&cYou dont have the permission to repair all your items!"));
								return true;
							}
						}
						else
						{
							//outputs "you can only use hand or all" message and returns
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + "&cUse /repair <hand|all>"));
							return true;
						}
					}
					else
					{
						//outputs "you can only use hand or all" message and returns
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + "&cUse /repair <hand|all>"));
						return true;
					}
				}
				else
				{
					//outputs "you dont have the permission to repair" message and returns
					player.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + "&cYou dont have the permission to repair!"));
					return true;
				}
			}
		}
		else
		{
			//outputs only players can run this command message and returns
			Bukkit.getLogger().severe("You can only run this command as player!");
			return true;
		}
		// Reached only when the command name is not repair; false makes the server show usage.
		return false;
	}

	/**
	 * Matches the material name case-insensitively against RepairableMaterial constants; a
	 * material absent from that enum is never repaired.
	 */
	public boolean isRepairable(String name)
	{
		for (RepairableMaterial material : RepairableMaterial.values())
		{
			if (material.name().equalsIgnoreCase(name))
			{
				return true;
			}
		}
		return false;
	}
}
