// Stand-in of Bukkit's materials: a few items, with their numeric ids.
package org.bukkit;

public enum Material {
	AIR(0), STONE(1), DIRT(3), ICE(79), APPLE(260), DIAMOND(264), STICK(280), BREAD(297), PAPER(339), BOOK(340),
	COMPASS(345), COOKED_BEEF(364), BLAZE_ROD(369);

	private final int id;

	Material(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	public static Material getMaterial(int id) {
		for (Material material : values()) {
			if (material.id == id) {
				return material;
			}
		}
		return null;
	}
}
