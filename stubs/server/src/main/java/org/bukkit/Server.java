// Stand-in of a Minecraft server, not a game: loads the plug-ins named on its command line, ticks 20 times
// a second and takes console lines (see the README) that act as players would.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {
	private final File folder;
	private final PrintStream out;
	private final Logger logger = Logger.getAnonymousLogger();
	private final Map<String, Player> players = new LinkedHashMap<>();
	private final List<Player> online = new ArrayList<>();
	private final Map<String, World> worlds = new HashMap<>();
	private final PluginManager pluginManager = new PluginManager(this);
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final ConsoleCommandSender console = new ConsoleCommandSender(this);
	private final long[] tickTimes = new long[100];
	private long ticks;
	private boolean running = true;

	/** A server whose plug-ins keep their folders under folder and whose console prints to out. */
	public Server(File folder, PrintStream out) {
		this.folder = folder;
		this.out = out;
		Bukkit.server = this;
		for (String name : new String[] { "world", "world_nether", "world_the_end" }) {
			worlds.put(name, new World(name));
		}
		logger.setUseParentHandlers(false);
		logger.addHandler(new Handler() {
			public void publish(LogRecord record) {
				print("[" + record.getLevel() + "] " + record.getMessage());
				if (record.getThrown() != null) {
					record.getThrown().printStackTrace(out);
				}
			}

			public void flush() {
			}

			public void close() {
			}
		});
		Thread ticker = new Thread(() -> {
			try {
				while (tick()) {
					Thread.sleep(50);
				}
			} catch (InterruptedException e) {
			}
		});
		ticker.setDaemon(true);
		ticker.start();
	}

	public static void main(String[] args) throws IOException {
		Server server = new Server(new File("."), new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
		for (String plugin : args) {
			server.getPluginManager().load(new File(plugin));
		}
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		String line;
		while ((line = in.readLine()) != null && server.run(line)) {
		}
		server.stop();
	}

	private synchronized boolean tick() {
		tickTimes[(int) (ticks++ % tickTimes.length)] = System.nanoTime();
		scheduler.tick(ticks);
		notifyAll();
		return running;
	}

	/** Runs one console line; false once the line was stop. */
	public synchronized boolean run(String line) {
		String[] a = line.trim().split(" +");
		try {
			if (a[0].startsWith("/")) {
				dispatchCommand(console, line.trim().substring(1));
			} else if (a[0].endsWith(":")) {
				Player player = online(a[0].substring(0, a[0].length() - 1));
				String text = line.substring(line.indexOf(':') + 1).trim();
				player.chat(text);
			} else {
				switch (a[0]) {
				case "join" -> {
					Player player = players.computeIfAbsent(a[1].toLowerCase(), name -> new Player(this, a[1], worlds.get("world")));
					player.setOp(a.length > 2 && a[2].equals("op"));
					online.add(player);
					pluginManager.callEvent(new PlayerJoinEvent(player));
				}
				case "quit" -> {
					Player player = online(a[1]);
					pluginManager.callEvent(new PlayerQuitEvent(player));
					online.remove(player);
				}
				case "perm" -> online(a[1]).addPermission(a[2]);
				case "look" -> look(online(a[1]));
				case "move" -> {
					Player player = online(a[1]);
					Location to = new Location(player.getWorld(), Double.parseDouble(a[2]), Double.parseDouble(a[3]), Double.parseDouble(a[4]));
					if (fire(new PlayerMoveEvent(player))) {
						player.teleport(to);
					}
				}
				case "world" -> {
					Player player = online(a[1]);
					Location at = player.getLocation();
					player.teleport(new Location(worlds.computeIfAbsent(a[2], World::new), at.getX(), at.getY(), at.getZ()));
					pluginManager.callEvent(new PlayerChangedWorldEvent(player));
				}
				case "break" -> fire(new BlockBreakEvent(online(a[1])));
				case "place" -> fire(new BlockPlaceEvent(online(a[1])));
				case "hold" -> online(a[1]).getInventory().setItemInHand(item(a[2]));
				case "drop" -> {
					Player player = online(a[1]);
					if (fire(new PlayerDropItemEvent(player, new Item(player.getItemInHand())))) {
						player.getInventory().setItemInHand(null);
					}
				}
				case "pickup" -> {
					Player player = online(a[1]);
					Item onGround = new Item(item(a[2]));
					if (fire(new PlayerPickupItemEvent(player, onGround))) {
						player.getInventory().setItem(Arrays.asList(player.getInventory().getContents()).indexOf(null), onGround.getItemStack());
					}
				}
				case "eat" -> fire(new PlayerItemConsumeEvent(online(a[1]), item(a[2])));
				case "hit" -> damage(new EntityDamageByEntityEvent(online(a[2]), online(a[1]), DamageCause.ENTITY_ATTACK, 2));
				case "hurt" -> damage(new EntityDamageEvent(online(a[1]), DamageCause.valueOf(a[2].toUpperCase()), 2));
				case "die" -> online(a[1]).setHealth(0);
				case "rightclick" -> {
					Player player = online(a[1]);
					fire(a.length > 2 ? new PlayerInteractEntityEvent(player, online(a[2])) : new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR));
				}
				case "click" -> {
					InventoryView view = online(a[1]).getOpenInventory();
					if (fire(new InventoryClickEvent(view))) {
						view.getTopInventory().setItem(Integer.parseInt(a[2]), null);
					}
				}
				case "close" -> online(a[1]).closeInventory();
				case "wait" -> {
					for (long end = ticks + Long.parseLong(a[1]); ticks < end;) {
						wait();
					}
				}
				case "stop" -> {
					stop();
					return false;
				}
				default -> print("Unknown console line: " + line);
				}
			}
		} catch (Exception e) {
			logger.log(Level.SEVERE, "Could not run '" + line + "'", e);
		}
		return true;
	}

	/** Disables the plug-ins and stops the ticks. */
	public synchronized void stop() {
		for (Plugin plugin : pluginManager.getPlugins()) {
			pluginManager.disablePlugin(plugin);
		}
		running = false;
	}

	/** Calls the event's handlers; tells and returns whether they let it happen. */
	public boolean fire(Event event) {
		pluginManager.callEvent(event);
		if (event.isCancelled()) {
			print("(" + event.getClass().getSimpleName() + " cancelled)");
		}
		return !event.isCancelled();
	}

	private void damage(EntityDamageEvent event) {
		if (fire(event)) {
			Player player = (Player) event.getEntity();
			player.setHealth(player.getHealth() - event.getDamage());
		}
	}

	private static ItemStack item(String material) {
		return new ItemStack(Material.valueOf(material.toUpperCase()));
	}

	private Player online(String name) {
		Player player = getPlayer(name);
		if (player == null) {
			throw new IllegalArgumentException(name + " is not online");
		}
		return player;
	}

	private void look(Player player) {
		Location at = player.getLocation();
		Inventory open = player.getOpenInventory().getTopInventory();
		print(player.getName() + " in " + at.getWorld().getName() + " at " + at.getX() + " " + at.getY() + " " + at.getZ() + ", health "
				+ player.getHealth() + ", food " + player.getFoodLevel() + ", " + player.getGameMode() + ", flying " + player.isFlying());
		print("  inventory:" + slots(player.getInventory()));
		print("  helmet: " + player.getInventory().getHelmet() + ", hand: " + player.getInventory().getItemInHand());
		print("  open: " + open.getName() + slots(open));
		print("  effects: " + player.getActivePotionEffects());
		print("  cannot see: " + online.stream().filter(other -> !player.canSee(other)).map(Player::getName).toList());
	}

	private static String slots(Inventory inventory) {
		StringBuilder slots = new StringBuilder();
		for (int i = 0; i < inventory.getSize(); i++) {
			if (inventory.getItem(i) != null) {
				slots.append(" [").append(i).append("] ").append(inventory.getItem(i));
			}
		}
		return slots.toString();
	}

	public void print(String line) {
		out.println(line);
	}

	public Logger getLogger() {
		return logger;
	}

	public File getWorldContainer() {
		return folder;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public ConsoleCommandSender getConsoleSender() {
		return console;
	}

	/** The stand-in has no sign-in service, so it runs as an offline-mode server. */
	public boolean getOnlineMode() {
		return false;
	}

	public Player[] getOnlinePlayers() {
		return online.toArray(new Player[0]);
	}

	/**
	 * Only a full name matches here, ignoring case. Bukkit's getPlayer also falls back to an
	 * online player whose name starts with the given text.
	 */
	public Player getPlayer(String name) {
		for (Player player : online) {
			if (player.getName().equalsIgnoreCase(name)) {
				return player;
			}
		}
		return null;
	}

	/** The player known by that name, else one who never joined. */
	public OfflinePlayer getOfflinePlayer(String name) {
		Player player = players.get(name.toLowerCase());
		return player != null ? player : new Player(this, name, null);
	}

	public World getWorld(String name) {
		return worlds.get(name);
	}

	public Inventory createInventory(InventoryHolder owner, int size, String title) {
		// The owner is dropped here, unlike Bukkit, whose inventory reports it as its holder.
		return new Inventory(size, title);
	}

	/**
	 * Returns nothing here, while Bukkit's returns how many players received the message.
	 */
	public void broadcastMessage(String message) {
		for (Player player : online) {
			player.sendMessage(message);
		}
		console.sendMessage(message);
	}

	/** Runs a command line without its slash; an unknown command is answered as such. */
	public boolean dispatchCommand(CommandSender sender, String line) {
		String[] a = line.trim().split(" +");
		// Only plug-in commands are looked up here, so server commands such as ban or list answer
		// as unknown, unlike on Bukkit.
		for (Plugin plugin : pluginManager.getPlugins()) {
			PluginCommand command = ((JavaPlugin) plugin).getCommand(a[0]);
			if (command != null && pluginManager.isPluginEnabled(plugin)) {
				try {
					command.execute(sender, a[0], Arrays.copyOfRange(a, 1, a.length));
				} catch (RuntimeException | LinkageError e) {
					// The exception is logged and the call still returns true. Bukkit's command
					// map instead wraps it in a CommandException and throws.
					logger.log(Level.SEVERE, "Could not run /" + line, e);
				}
				return true;
			}
		}
		sender.sendMessage("Unknown command: " + line);
		return false;
	}

	public class Spigot {
		/** Ticks a second over the last hundred ticks, at most 20. */
		public double[] getTPS() {
			// A single value is returned, while Spigot's array holds the 1, 5 and 15 minute
			// averages.
			int n = (int) Math.min(ticks, tickTimes.length);
			if (n < 2) {
				return new double[] { 20 };
			}
			long span = tickTimes[(int) ((ticks - 1) % tickTimes.length)] - tickTimes[(int) ((ticks - n) % tickTimes.length)];
			return new double[] { Math.min(20, (n - 1) * 1e9 / span) };
		}
	}

	public Spigot spigot() {
		return new Spigot();
	}
}
