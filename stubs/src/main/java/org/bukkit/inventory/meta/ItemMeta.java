// Stand-in for the Bukkit server API, written from the plugin's own calls; not the real server.
package org.bukkit.inventory.meta;

/** Extra data of a stack. */
public class ItemMeta {
}
