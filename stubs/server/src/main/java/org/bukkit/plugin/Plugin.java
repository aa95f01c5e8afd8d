// Stand-in of Bukkit's plug-in.
package org.bukkit.plugin;

import java.io.File;

import org.bukkit.Server;
import org.bukkit.command.CommandExecutor;
import org.bukkit.configuration.file.FileConfiguration;

public interface Plugin extends CommandExecutor {
	String getName();

	Server getServer();

	File getDataFolder();

	FileConfiguration getConfig();

	void saveConfig();

	void saveDefaultConfig();

	void reloadConfig();

	void onEnable();

	void onDisable();
}
