// Stand-in of Bukkit's entity types.
package org.bukkit.entity;

public enum EntityType {
	DROPPED_ITEM("Item");

	private final String name;

	EntityType(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
