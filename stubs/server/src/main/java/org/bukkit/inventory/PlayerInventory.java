// Stand-in of Bukkit's player inventory: 36 slots and a helmet; the item in hand is slot 0.
package org.bukkit.inventory;

public class PlayerInventory extends Inventory {
	private ItemStack helmet;

	public PlayerInventory() {
		super(36, "Inventory");
	}

	public ItemStack getHelmet() {
		return helmet;
	}

	public void setHelmet(ItemStack helmet) {
		this.helmet = helmet;
	}

	public ItemStack getItemInHand() {
		return getItem(0);
	}

	public void setItemInHand(ItemStack item) {
		setItem(0, item);
	}

	@Override
	public void clear() {
		super.clear();
		helmet = null;
	}
}
