// Stand-in of Bukkit's plug-in manager: loads and enables plug-ins, and calls their event handlers.
package org.bukkit.plugin;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import org.bukkit.Server;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.PluginClassLoader;

public class PluginManager {
	private record Handler(Plugin plugin, Listener listener, Method method, boolean ignoreCancelled) {
	}

	private final Server server;
	private final List<Plugin> plugins = new ArrayList<>();
	private final List<Plugin> enabled = new ArrayList<>();
	private final List<Handler> handlers = new ArrayList<>();

	public PluginManager(Server server) {
		this.server = server;
	}

	/** Loads a plug-in's jar or class folder through its plugin.yml and enables it; a failure is reported. */
	public Plugin load(File file) {
		// Loading enables the plug-in at once here, whereas Bukkit's loadPlugin only loads, throws
		// rather than returning null, and leaves enabling to enablePlugin.
		synchronized (server) {
			Plugin plugin;
			try {
				PluginClassLoader loader = new PluginClassLoader(server, file);
				plugin = (Plugin) loader.loadClass(loader.getMain()).getDeclaredConstructor().newInstance();
			} catch (Exception | LinkageError e) {
				server.getLogger().log(Level.SEVERE, "Could not load " + file, e);
				return null;
			}
			plugins.add(plugin);
			enabled.add(plugin);
			try {
				plugin.onEnable();
				server.getLogger().info("Enabled " + plugin.getName());
			} catch (Throwable t) {
				drop(plugin);
				server.getLogger().log(Level.SEVERE, "Could not enable " + plugin.getName(), t);
			}
			return plugin;
		}
	}

	public Plugin[] getPlugins() {
		return plugins.toArray(new Plugin[0]);
	}

	public boolean isPluginEnabled(Plugin plugin) {
		return enabled.contains(plugin);
	}

	public boolean isPluginEnabled(String name) {
		return enabled.stream().anyMatch(plugin -> plugin.getName().equals(name));
	}

	public void disablePlugin(Plugin plugin) {
		if (enabled.contains(plugin)) {
			try {
				plugin.onDisable();
			} catch (Throwable t) {
				server.getLogger().log(Level.SEVERE, "Could not disable " + plugin.getName(), t);
			}
			drop(plugin);
		}
	}

	private void drop(Plugin plugin) {
		enabled.remove(plugin);
		handlers.removeIf(handler -> handler.plugin() == plugin);
		server.getScheduler().cancelTasks(plugin);
	}

	public void registerEvents(Listener listener, Plugin plugin) {
		// Only public methods, inherited ones included, are scanned, and a plug-in that is not
		// enabled may still register; Bukkit also scans declared non-public methods and refuses a
		// disabled plug-in.
		for (Method method : listener.getClass().getMethods()) {
			EventHandler mark = method.getAnnotation(EventHandler.class);
			if (mark != null && method.getParameterCount() == 1) {
				handlers.add(new Handler(plugin, listener, method, mark.ignoreCancelled()));
			}
		}
	}

	/** Calls every handler whose parameter the event is, in registration order. */
	public void callEvent(Event event) {
		for (Handler handler : new ArrayList<>(handlers)) {
			if (handler.method().getParameterTypes()[0].isInstance(event) && !(handler.ignoreCancelled() && event.isCancelled())) {
				try {
					handler.method().invoke(handler.listener(), event);
				} catch (InvocationTargetException e) {
					server.getLogger().log(Level.SEVERE, "Could not pass " + event.getClass().getSimpleName() + " to " + handler.plugin().getName(), e.getCause());
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
			}
		}
	}
}
