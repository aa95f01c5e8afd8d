// Stand-in of Bukkit's offline player.
package org.bukkit;

public interface OfflinePlayer {
	String getName();

	boolean hasPlayedBefore();
}
