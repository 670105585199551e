// Stand-in for the Bukkit server API, written from the plugin's own calls; not the real server.
package org.bukkit.inventory;

/** The four armour slots: boots, leggings, chestplate, helmet. */
public class EntityEquipment {
	private ItemStack[] armor = new ItemStack[4];

	/** The worn stacks themselves, null for an empty slot. */
	public ItemStack[] getArmorContents() {
		return armor.clone();
	}

	public void setArmorContents(ItemStack[] armor) {
		this.armor = armor.clone();
	}
}
