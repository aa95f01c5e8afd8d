// Stand-in of Bukkit's runnable task.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

/**
 * Returns no task, unlike Bukkit's.
 */
public abstract class BukkitRunnable implements Runnable {
	public void runTaskTimerAsynchronously(Plugin plugin, long delay, long period) {
		Bukkit.getScheduler().runTaskTimerAsynchronously(plugin, this, delay, period);
	}
}
