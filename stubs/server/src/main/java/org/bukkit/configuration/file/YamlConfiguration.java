// Stand-in of Bukkit's YAML configuration: read and written by SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.util.Map;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.error.YAMLException;

public class YamlConfiguration extends FileConfiguration {
	public static YamlConfiguration loadConfiguration(File file) {
		if (file.exists()) {
			try (Reader reader = Files.newBufferedReader(file.toPath())) {
				return loadConfiguration(reader);
			} catch (IOException | YAMLException e) {
				Bukkit.getLogger().log(Level.SEVERE, "Cannot load " + file, e);
			}
		}
		return new YamlConfiguration();
	}

	@SuppressWarnings("unchecked")
	public static YamlConfiguration loadConfiguration(Reader reader) {
		YamlConfiguration config = new YamlConfiguration();
		if (new Yaml().load(reader) instanceof Map<?, ?> map) {
			config.map = (Map<String, Object>) map;
		}
		return config;
	}

	@Override
	public void save(File file) throws IOException {
		file.getAbsoluteFile().getParentFile().mkdirs();
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		// An empty map is written as {} here, where Bukkit writes an empty file.
		Files.writeString(file.toPath(), new Yaml(options).dump(map));
	}
}
