// Stand-in for the Bukkit server API, written from the plugin's own calls; not the real server.
package org.bukkit.command;

/** Whoever types a command: a player or the console. */
public interface CommandSender {
	void sendMessage(String message);

	String getName();

	boolean hasPermission(String permission);
}
