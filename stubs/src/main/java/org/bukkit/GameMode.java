// Stand-in for the Bukkit server API, written from the plugin's own calls; not the real server.
package org.bukkit;

public enum GameMode {
	SURVIVAL, CREATIVE, ADVENTURE, SPECTATOR
}
