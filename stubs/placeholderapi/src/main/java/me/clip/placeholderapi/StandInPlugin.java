// Stand-in of the PlaceholderAPI plug-in itself: enabled, doing nothing of its own.
package me.clip.placeholderapi;

import org.bukkit.plugin.java.JavaPlugin;

public class StandInPlugin extends JavaPlugin {
}
