// Stand-in of Bukkit's scheduler: tasks run on the stand-in server's ticks, asynchronous ones too.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
	private static class Task {
		final Plugin plugin;
		final Runnable runnable;
		final long period;
		long next;

		Task(Plugin plugin, Runnable runnable, long next, long period) {
			this.plugin = plugin;
			this.runnable = runnable;
			this.next = next;
			this.period = period;
		}
	}

	private final List<Task> tasks = new ArrayList<>();
	private long now;

	public void runTaskLater(Plugin plugin, Runnable task, long delay) {
		runTaskTimerAsynchronously(plugin, task, delay, 0);
	}

	public void runTaskTimerAsynchronously(Plugin plugin, Runnable task, long delay, long period) {
		tasks.add(new Task(plugin, task, now + Math.max(1, delay), period));
	}

	public void cancelTasks(Plugin plugin) {
		tasks.removeIf(task -> task.plugin == plugin);
	}

	/** Runs the tasks due at this tick; a timer comes back after its period, others once. */
	public void tick(long tick) {
		now = tick;
		for (Task task : new ArrayList<>(tasks)) {
			if (task.next <= now) {
				if (task.period > 0) {
					task.next += task.period;
				} else {
					tasks.remove(task);
				}
				try {
					task.runnable.run();
				} catch (RuntimeException e) {
					Bukkit.getLogger().log(Level.SEVERE, "A task of " + task.plugin.getName() + " failed", e);
				}
			}
		}
	}
}
