// Stand-in of Bukkit's food level event; the stand-in server never fires it.
package org.bukkit.event.entity;

import org.bukkit.event.Event;

public class FoodLevelChangeEvent extends Event {
	private int foodLevel;

	public void setFoodLevel(int foodLevel) {
		this.foodLevel = foodLevel;
	}
}
