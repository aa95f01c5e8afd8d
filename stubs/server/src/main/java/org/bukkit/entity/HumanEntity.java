// Stand-in of Bukkit's human entity.
package org.bukkit.entity;

public interface HumanEntity extends Entity {
	String getName();
}
