// Stand-in for the Bukkit server API, written from the plugin's own calls; not the real server.
package org.bukkit;

import java.util.logging.Logger;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemFactory;

/** Static access to the one running server. */
public final class Bukkit {
	private static Server server;

	private Bukkit() {
	}

	public static void setServer(Server server) {
		Bukkit.server = server;
	}

	public static Server getServer() {
		return server;
	}

	public static Logger getLogger() {
		return server.getLogger();
	}

	public static Player getPlayer(String name) {
		return server.getPlayer(name);
	}

	public static void broadcastMessage(String message) {
		server.broadcastMessage(message);
	}

	public static ItemFactory getItemFactory() {
		return server.getItemFactory();
	}
}
