// Stand-in of Bukkit's potion effect types.
package org.bukkit.potion;

public enum PotionEffectType {
	BLINDNESS, JUMP, SLOW_DIGGING
}
