// Stand-in of Bukkit's inventory: titled slots; air leaves a slot empty.
package org.bukkit.inventory;

import java.util.Arrays;

import org.bukkit.Material;

public class Inventory {
	private final ItemStack[] items;
	private final String name;

	public Inventory(int size, String name) {
		items = new ItemStack[size];
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public int getSize() {
		return items.length;
	}

	public ItemStack getItem(int slot) {
		return items[slot];
	}

	public void setItem(int slot, ItemStack item) {
		items[slot] = item == null || item.getType() == Material.AIR ? null : item;
	}

	public ItemStack[] getContents() {
		return items.clone();
	}

	public void setContents(ItemStack[] contents) {
		clear();
		// Air stacks are copied in as they are, unlike setItem here and Bukkit, which leave such
		// slots empty.
		System.arraycopy(contents, 0, items, 0, contents.length);
	}

	public void clear() {
		Arrays.fill(items, null);
	}
}
