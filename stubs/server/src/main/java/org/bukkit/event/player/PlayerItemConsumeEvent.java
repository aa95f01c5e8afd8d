// Stand-in of Bukkit's PlayerItemConsumeEvent.
package org.bukkit.event.player;

import org.bukkit.inventory.ItemStack;
import org.bukkit.entity.Player;

public class PlayerItemConsumeEvent extends PlayerEvent {
	private final ItemStack item;

	public PlayerItemConsumeEvent(Player player, ItemStack item) {
		super(player);
		this.item = item;
	}

	/**
	 * Returns the stored stack itself, where Bukkit returns a copy.
	 */
	public ItemStack getItem() {
		return item;
	}
}
