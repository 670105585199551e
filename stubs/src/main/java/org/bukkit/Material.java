// Stand-in for the Bukkit server API, written from the plugin's own calls; not the real server.
package org.bukkit;

import java.util.Locale;

/** Item and block types, by the names of the 1.8 to 1.12 servers. */
public enum Material {
	AIR, STONE, DIRT, COBBLESTONE, SAND, LOG, WOOD, GLASS, TORCH, DIAMOND, IRON_INGOT, GOLD_INGOT, APPLE, BREAD, ARROW,
	SKULL_ITEM,
	WOOD_SWORD, WOOD_PICKAXE, WOOD_AXE, WOOD_SPADE, WOOD_HOE,
	STONE_SWORD, STONE_PICKAXE, STONE_AXE, STONE_SPADE, STONE_HOE,
	IRON_SWORD, IRON_PICKAXE, IRON_AXE, IRON_SPADE, IRON_HOE,
	GOLD_SWORD, GOLD_PICKAXE, GOLD_AXE, GOLD_SPADE, GOLD_HOE,
	DIAMOND_SWORD, DIAMOND_PICKAXE, DIAMOND_AXE, DIAMOND_SPADE, DIAMOND_HOE,
	LEATHER_HELMET, LEATHER_CHESTPLATE, LEATHER_LEGGINGS, LEATHER_BOOTS,
	CHAINMAIL_HELMET, CHAINMAIL_CHESTPLATE, CHAINMAIL_LEGGINGS, CHAINMAIL_BOOTS,
	IRON_HELMET, IRON_CHESTPLATE, IRON_LEGGINGS, IRON_BOOTS,
	GOLD_HELMET, GOLD_CHESTPLATE, GOLD_LEGGINGS, GOLD_BOOTS,
	DIAMOND_HELMET, DIAMOND_CHESTPLATE, DIAMOND_LEGGINGS, DIAMOND_BOOTS,
	BOW, FISHING_ROD, SHEARS, FLINT_AND_STEEL, CARROT_STICK, SHIELD, ELYTRA;

	/** The material of that name, in any case and with spaces for underscores, else null. */
	public static Material matchMaterial(String name) {
		try {
			return valueOf(name.toUpperCase(Locale.ROOT).replace(' ', '_'));
		} catch (IllegalArgumentException e) {
			return null;
		}
	}
}
