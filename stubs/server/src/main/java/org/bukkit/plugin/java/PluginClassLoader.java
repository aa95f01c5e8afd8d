// Stand-in of Bukkit's plug-in class loader: reads plugin.yml and makes the data folder; takes a class
// from the plug-in first, then from the server, then from the other plug-ins.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.plugin.Plugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Looks a class up in the plug-in before the server, unlike Bukkit's loader, which asks the server
 * first; other plug-ins come last.
 */
public class PluginClassLoader extends URLClassLoader {
	final Server server;
	final Map<String, Object> description;
	final File dataFolder;

	public PluginClassLoader(Server server, File file) throws IOException {
		super(new URL[] { file.toURI().toURL() }, Server.class.getClassLoader());
		this.server = server;
		try (InputStream in = findResource("plugin.yml").openStream()) {
			description = new Yaml().load(in);
		}
		dataFolder = new File(server.getWorldContainer(), "plugins/" + description.get("name"));
		dataFolder.mkdirs();
	}

	public String getMain() {
		return (String) description.get("main");
	}

	private Class<?> own(String name) throws ClassNotFoundException {
		synchronized (getClassLoadingLock(name)) {
			Class<?> loaded = findLoadedClass(name);
			return loaded != null ? loaded : findClass(name);
		}
	}

	@Override
	protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
		try {
			return own(name);
		} catch (ClassNotFoundException e) {
		}
		try {
			return getParent().loadClass(name);
		} catch (ClassNotFoundException e) {
		}
		for (Plugin plugin : server.getPluginManager().getPlugins()) {
			if (plugin.getClass().getClassLoader() instanceof PluginClassLoader other && other != this) {
				try {
					return other.own(name);
				} catch (ClassNotFoundException e) {
				}
			}
		}
		throw new ClassNotFoundException(name);
	}
}
