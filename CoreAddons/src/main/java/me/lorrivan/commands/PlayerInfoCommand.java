/*
 * Sends a player a framed report on another online player: display name, UUID and game mode, then
 * either the flight state or health, hunger, total experience and height depending on game mode,
 * then the client language, and the IP only for holders of core.playerinfo.ip. The language comes
 * from reflection: findMethod locates getHandle among the runtime player class's declared methods,
 * and getPlayerLocale calls it and reads the returned object's locale field. Any failure yields
 * null, which is printed as "null".
 */
package me.lorrivan.commands;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.logging.Level;

import me.lorrivan.CoreAddons;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class PlayerInfoCommand implements CommandExecutor
{
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
	{
		final String prefix = ChatColor.translateAlternateColorCodes('&', CoreAddons.config.getString("Playerinfo-prefix") + " ");
		//check if sender is player else output error
		if (sender instanceof Player)
		{
			//load player from sender
			Player player = (Player) sender;
			//check if command is correct else return
			if (cmd.getName().equalsIgnoreCase("playerinfo"))
			{
				//check if target player name is present in args
				if (args.length == 0)
				{
					//if target not found output error "use /info <player>" and return
					player.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + "&cPlease use /info <player>!"));
					// Returning true stops Bukkit from also printing the command's usage text;
					// only the final return false triggers that.
					return true;
				}
				else
				{
					//load target player
					Player target = Bukkit.getServer().getPlayer(args[0]);
					//check if target player is found else output error
					if (target == null)
					{
						//if player not found output error "player not found" and return
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + "&9Player &f" + args[0] + " &9not found!"));
						return true;
					}
					else
					{
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&0&l########## &6PlayerInfo &0&l##########"));
						player.sendMessage("");
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&6Player: &7" + target.getDisplayName()));
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&6UUID: &7" + target.getUniqueId()));
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&6Gamemode: &7" + target.getGameMode().toString()));
						// Creative and spectator get the flight line, and survival and adventure
						// get the four stat lines, so each report shows exactly one of the two
						// blocks.
						if ((target.getGameMode() == GameMode.CREATIVE) || (target.getGameMode() == GameMode.SPECTATOR))
						{
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&6Flying: &7" + target.isFlying()));
						}
						if ((target.getGameMode() == GameMode.SURVIVAL) || (target.getGameMode() == GameMode.ADVENTURE))
						{
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&c  &6Health: &7" + target.getHealth()));
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&c  &6Hunger: &7" + target.getFoodLevel()));
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&c  &6Exp: &7" + target.getTotalExperience()));
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&c  &6Height : &7" + target.getLocation().getY()));
						}
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&6Language: &7" + getPlayerLocale(target)));
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&cPlease note: &7This is based on his/her mc language!"));
						if (player.hasPermission("core.playerinfo.ip"))
						{
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&6IP: &7" + target.getAddress().getAddress().getHostAddress()));
						}
						player.sendMessage("");
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&0&l########## &6PlayerInfo &0&l##########"));
						return true;
					}
				}
			}
		}
		else
		{
			// Console senders get no reply; the warning only goes to the server log.
			Bukkit.getLogger().log(Level.WARNING, "You can run this command only as Player!");
			return true;
		}
		return false;
	}

	private String getPlayerLocale(Player p)
	{
		String locale = "";

		try
		{
			Method getHandle = findMethod("getHandle", p.getClass());
			// A null argument array counts as no arguments for the no-parameter call.
			Object entityPlayer = getHandle.invoke(p, null);
			// getDeclaredField searches only the object's own class, so a locale field declared in
			// a superclass throws and the method returns null.
			Field f = entityPlayer.getClass().getDeclaredField("locale");
			f.setAccessible(true);
			locale = (String) f.get(entityPlayer);
		}
		catch (Exception e)
		{
			locale = null;
		}

		return locale;
	}

	/**
	 * Matches by name only, among methods declared directly on cl, and returns the first hit or
	 * null. A null result makes the invoke call throw, which getPlayerLocale catches.
	 */
	private Method findMethod(String methodName, Class cl)
	{
		Method[] methods = cl.getDeclaredMethods();
		for (Method method : methods)
		{
			if (method.getName().equals(methodName))
			{
				return method;
			}
		}
		return null;
	}
}
