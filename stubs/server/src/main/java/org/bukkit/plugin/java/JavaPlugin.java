// Stand-in of Bukkit's JavaPlugin: the plug-in's name, data folder, config.yml and commands from its plugin.yml.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

/**
 * Reads name and commands from its loader's plugin.yml, and config.yml on first use.
 */
public abstract class JavaPlugin implements Plugin {
	private final PluginClassLoader loader = (PluginClassLoader) getClass().getClassLoader();
	private final File configFile = new File(loader.dataFolder, "config.yml");
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private FileConfiguration config;

	public JavaPlugin() {
		if (loader.description.get("commands") instanceof Map<?, ?> names) {
			for (Object name : names.keySet()) {
				commands.put(name.toString().toLowerCase(), new PluginCommand(name.toString(), this));
			}
		}
	}

	public String getName() {
		return (String) loader.description.get("name");
	}

	public Server getServer() {
		return loader.server;
	}

	public File getDataFolder() {
		return loader.dataFolder;
	}

	/**
	 * The server's logger, unlike Bukkit, which gives each plug-in its own logger prefixing its
	 * name.
	 */
	public Logger getLogger() {
		return getServer().getLogger();
	}

	public PluginCommand getCommand(String name) {
		return commands.get(name.toLowerCase());
	}

	/** Read on first use, the plug-in's own config.yml giving the defaults. */
	public FileConfiguration getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}

	public void reloadConfig() {
		config = YamlConfiguration.loadConfiguration(configFile);
		// With no bundled config.yml, findResource gives null and this throws, unlike Bukkit,
		// which then sets no defaults.
		try (Reader defaults = new InputStreamReader(loader.findResource("config.yml").openStream(), StandardCharsets.UTF_8)) {
			config.setDefaults(YamlConfiguration.loadConfiguration(defaults));
		} catch (IOException e) {
			getLogger().log(Level.SEVERE, "Could not read the default config of " + getName(), e);
		}
	}

	public void saveConfig() {
		try {
			getConfig().save(configFile);
		} catch (IOException e) {
			getLogger().log(Level.SEVERE, "Could not save " + configFile, e);
		}
	}

	public void saveDefaultConfig() {
		if (!configFile.exists()) {
			try (InputStream in = loader.findResource("config.yml").openStream()) {
				Files.copy(in, configFile.toPath());
			} catch (IOException e) {
				getLogger().log(Level.SEVERE, "Could not save " + configFile, e);
			}
		}
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}
}
