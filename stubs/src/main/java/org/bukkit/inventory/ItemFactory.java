// Stand-in for the Bukkit server API, written from the plugin's own calls; not the real server.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

/** Makes the extra data that a stack of a material can carry. */
public class ItemFactory {
	public ItemMeta getItemMeta(Material material) {
		return material == Material.SKULL_ITEM ? new SkullMeta() : new ItemMeta();
	}
}
