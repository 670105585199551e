// Stand-in for the Bukkit server API, written from the plugin's own calls; not the real server.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemFactory;

/** The server: its online players, its logger and its item factory. */
public class Server {
	private final List<Player> players = new ArrayList<>();
	private final Logger logger = Logger.getLogger("Server");
	private final ItemFactory itemFactory = new ItemFactory();

	/** Puts a player online. */
	public void addPlayer(Player player) {
		players.add(player);
	}

	public List<Player> getOnlinePlayers() {
		return players;
	}

	/** The online player of that name, without regard to case, else null. */
	public Player getPlayer(String name) {
		for (Player player : players) {
			if (player.getName().equalsIgnoreCase(name)) {
				return player;
			}
		}
		return null;
	}

	public void broadcastMessage(String message) {
		for (Player player : players) {
			player.sendMessage(message);
		}
	}

	public Logger getLogger() {
		return logger;
	}

	public ItemFactory getItemFactory() {
		return itemFactory;
	}
}
