// Stand-in for the Bukkit server API, written from the plugin's own calls; not the real server.
package org.bukkit.inventory;

import java.util.HashMap;
import java.util.Objects;

/** A player's 36 slots; slot 0 is the hand. */
public class PlayerInventory {
	private static final int MAX_STACK = 64;
	private final ItemStack[] slots = new ItemStack[36];

	/** The stacks slot by slot, null for an empty slot. */
	public ItemStack[] getContents() {
		return slots.clone();
	}

	public void setItem(int slot, ItemStack item) {
		slots[slot] = item;
	}

	/** The first empty slot, or -1 when there is none. */
	public int firstEmpty() {
		for (int i = 0; i < slots.length; i++) {
			if (slots[i] == null) {
				return i;
			}
		}
		return -1;
	}

	/** Fills stacks of the same kind up to 64, then empty slots; returns what did not fit, by argument index. */
	public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
		HashMap<Integer, ItemStack> left = new HashMap<>();
		for (int i = 0; i < items.length; i++) {
			ItemStack item = items[i];
			int amount = item.getAmount();
			for (ItemStack slot : slots) {
				if (amount > 0 && slot != null && slot.getType() == item.getType() && slot.getDurability() == item.getDurability()
						&& Objects.equals(slot.getItemMeta(), item.getItemMeta()) && slot.getAmount() < MAX_STACK) {
					int moved = Math.min(amount, MAX_STACK - slot.getAmount());
					slot.setAmount(slot.getAmount() + moved);
					amount -= moved;
				}
			}
			for (int empty = firstEmpty(); amount > 0 && empty != -1; empty = firstEmpty()) {
				ItemStack stack = copy(item, Math.min(amount, MAX_STACK));
				slots[empty] = stack;
				amount -= stack.getAmount();
			}
			if (amount > 0) {
				left.put(i, copy(item, amount));
			}
		}
		return left;
	}

	private static ItemStack copy(ItemStack item, int amount) {
		ItemStack copy = new ItemStack(item.getType(), amount, item.getDurability());
		copy.setItemMeta(item.getItemMeta());
		return copy;
	}
}
