// Stand-in for the Bukkit server API, written from the plugin's own calls; not the real server.
package org.bukkit;

/** Where a player stands; only the height is kept. */
public class Location {
	private final double y;

	public Location(double y) {
		this.y = y;
	}

	public double getY() {
		return y;
	}
}
