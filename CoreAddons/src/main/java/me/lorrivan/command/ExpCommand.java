/*
 * Shows and changes a player's experience by converting between the stored form, a level plus a
 * progress-bar fraction, and a single point total. Reading turns level and bar into a total using
 * per-level cost formulas. Writing in points adds to or replaces that total, inverts it to a
 * fractional level, and stores the whole part as the level and the rest as the bar. Amounts ending
 * in L skip the conversion, change whole levels and reset the bar. Two arguments, or more than
 * three, return false.
 */
package me.lorrivan.command;

import java.text.DecimalFormat;

import me.lorrivan.CoreAddons;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ExpCommand implements CommandExecutor{
	
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args){
		// The pattern prints at most two decimals and drops trailing zeros, so level 20.0 shows as
		// "20".
		DecimalFormat df = new DecimalFormat("###.##");
		if(!(sender instanceof Player)){
			Bukkit.getLogger().severe("You can only run this command as player!");
			return true;
		}
		Player player = (Player)sender;
		String prefix = ChatColor.translateAlternateColorCodes('&', CoreAddons.config.getString("Experience-prefix") + " ");
		if(command.getName().equalsIgnoreCase("exp")){
			if(args.length == 0){
				player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&5&m---------------&7[ &6Experience &7]&5&m---------------"));
				player.sendMessage("");
				player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&a➤ &eYour Experience: &6"+getTotalExperience(player)));
				player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&a➤ &eYour Level: &6"+df.format(getLevelForExperience(getTotalExperience(player)))));
				player.sendMessage("");
				player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&5&m---------------&7[ &6Experience &7]&5&m---------------"));
				return true;
			}else if(args.length == 1){
				// Without core.experience.help, "help" is treated as a player name and usually
				// ends in "not found".
				if(args[0].equalsIgnoreCase("help") && player.hasPermission("core.experience.help")){
					player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&5&m---------------&7[ &6Experience &7]&5&m---------------"));
					player.sendMessage("");
					player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&a➤ /exp set <player> <amount>[L]"));
					player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&a➤ /exp give <player> <amount>[L]"));
					player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&a➤ /exp take <player> <amount>[L]"));
					player.sendMessage("");
					player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&5&m---------------&7[ &6Experience &7]&5&m---------------"));
					return true;
				}
				Player target = Bukkit.getPlayer(args[0]);
				if(target == null){
					player.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + "&cPlayer &f" + args[0] + " &cnot found!"));
					return true;
				}
				player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&5&m---------------&7[ &6Experience &7]&5&m---------------"));
				player.sendMessage("");
				player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&a➤ &e"+target.getName()+"'s experience: &6"+getTotalExperience(target)));
				player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&a➤ &e"+target.getName()+"'s levels: &6"+df.format(getLevelForExperience(getTotalExperience(target)))));
				player.sendMessage("");
				player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&5&m---------------&7[ &6Experience &7]&5&m---------------"));
				return true;
			}else if(args.length == 3){
				if(!player.hasPermission("core.experience")){
					player.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + "&cYou dont have the permission for this command"));
					return true;
				}
				Player target = Bukkit.getPlayer(args[1]);
				if(target == null){
					player.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + "&cPlayer &f" + args[1] + " &cnot found!"));
					return true;
				}
				int amount;
				try{
					// The amount is parsed before the subcommand is checked, so a bad amount is
					// reported even when the subcommand word is wrong; replace strips every L, so
					// "5L" becomes 5.
					amount = Integer.parseInt(args[2].replace("L", ""));
				}catch(NumberFormatException e){
					player.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + "&cPlease enter an valid amount!"));
					return true;
				}
				if(args[0].equalsIgnoreCase("set")){
					if(args[2].endsWith("L")){
						target.setExp(0);
						target.setLevel(amount);
						return true;
					}else{
						// For example, 174 points gives sqrt(183) - 3 ≈ 10.53, so level 10 with
						// the bar about half full.
						double level = getLevelForExperience(amount);
						target.setLevel((int)level);
						target.setExp((float)(level - (int)level));
						return true;
					}
				}else if(args[0].equalsIgnoreCase("give")){
					if(args[2].endsWith("L")){
						target.setExp(0);
						target.setLevel(target.getLevel()+amount);
						return true;
					}else{
						giveExperience(target, amount);
						return true;
					}
				}else if(args[0].equalsIgnoreCase("take")){
					if(args[2].endsWith("L")){
						target.setExp(0);
						if(target.getLevel() < amount){
							target.setLevel(0);
							return true;
						}
						target.setLevel(target.getLevel()-amount);
						return true;
					}else{
						// The total floors at 0, so taking more than the player has leaves none.
						giveExperience(target, -amount);
						return true;
					}
				}else{
					player.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + "&cUse /exp <player>"));
					player.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + "&cUse /exp <set|give|take> <player> <amount>[L]"));
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Points needed to reach the current level plus the bar's share of the next level's cost,
	 * rounded; level 10 with bar 0.5 gives 160 + round(27 × 0.5) = 174.
	 */
	private int getTotalExperience(Player player){
		return getExperienceForLevel(player.getLevel())+Math.round(getExperienceToNextLevel(player.getLevel())*player.getExp());
	}

	/**
	 * Cumulative points to reach a level, in three quadratic bands that meet at 315 points (level
	 * 15) and 1395 (level 30); level 20 gives 2.5·400 - 810 + 360 = 550.
	 */
	private int getExperienceForLevel(int level){
		if(level>30){
			return (int)(4.5*level*level-162.5*level+2220);
		}
		if(level>15){
			return (int)(2.5*level*level-40.5*level+360);
		}

		return level*level+6*level;
	}

	/**
	 * Inverse of getExperienceForLevel with the same band edges in points: 160 gives sqrt(169) - 3
	 * = 10 and 550 gives sqrt(14161)/10 + 8.1 = 20; zero or negative amounts give 0.
	 */
	private double getLevelForExperience(long amount){
		if(amount>1395){
			return (Math.sqrt(72*amount-54215)+325)/18;
		}
		if(amount>315){
			return Math.sqrt(40*amount-7839)/10+8.1;
		}
		if(amount>0){
			return Math.sqrt(amount+9)-3;
		}

		return 0;
	}

	/**
	 * Cost of going from this level to the next, the step between neighbouring
	 * getExperienceForLevel values in a band; level 10 needs 2·10 + 7 = 27, and 160 + 27 = 187 is
	 * level 11.
	 */
	private int getExperienceToNextLevel(int level){
		if(level>30){
			return 9*level-158;
		}
		if(level>15){
			return 5*level-38;
		}

		return 2*level+7;
	}

	/**
	 * Works on the total rather than the bar, so negative amounts take points and a single gain
	 * can span several levels before level and bar are rebuilt.
	 */
	private void giveExperience(Player target, int amount){
		amount += getTotalExperience(target);
		if(amount < 0) amount = 0;
		double level_precise = getLevelForExperience(amount);
		int level = (int)level_precise;
		target.setLevel(level);
		target.setExp((float)(level_precise - level));
	}
}
