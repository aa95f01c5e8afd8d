// Stand-in of Bukkit's player: the state `look` shows; what the player is sent prints as [Name] text.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Player implements HumanEntity, CommandSender, OfflinePlayer {
	private final Server server;
	private final String name;
	private final Set<String> permissions = new HashSet<>();
	private final PlayerInventory inventory = new PlayerInventory();
	private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<>();
	private final Set<Player> hidden = new HashSet<>();
	private InventoryView view = new InventoryView(this, inventory);
	private Location location;
	private double health = 20;
	private int foodLevel = 20;
	private GameMode gameMode = GameMode.SURVIVAL;
	private boolean op, flying;
	private float flySpeed = 0.1f;

	public Player(Server server, String name, World world) {
		this.server = server;
		this.name = name;
		location = new Location(world, 0, 64, 0);
	}

	public String getName() {
		return name;
	}

	public UUID getUniqueId() {
		return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
	}

	public boolean hasPlayedBefore() {
		return server.getOfflinePlayer(name) == this;
	}

	public void sendMessage(String message) {
		server.print("[" + name + "] " + message);
	}

	public boolean isOp() {
		return op;
	}

	public void setOp(boolean op) {
		this.op = op;
	}

	public void addPermission(String permission) {
		permissions.add(permission);
	}

	public boolean hasPermission(String permission) {
		// An op holds every permission here, while in Bukkit a registered permission whose default
		// is false is still denied to an op.
		return op || permissions.contains(permission);
	}

	public Location getLocation() {
		return location;
	}

	public World getWorld() {
		return location.getWorld();
	}

	public boolean teleport(Location location) {
		// Always succeeds and fires no event, where Bukkit fires a teleport event that handlers
		// may cancel.
		this.location = location;
		return true;
	}

	public double getHealth() {
		return health;
	}

	public void setHealth(double health) {
		// Health below zero becomes zero and no upper bound is kept, while Bukkit throws for
		// health below zero or above the maximum.
		boolean dies = this.health > 0 && health <= 0;
		this.health = Math.max(0, health);
		if (dies) {
			server.getPluginManager().callEvent(new PlayerDeathEvent(this, name + " died"));
		}
	}

	public int getFoodLevel() {
		return foodLevel;
	}

	public void setFoodLevel(int foodLevel) {
		this.foodLevel = foodLevel;
	}

	public GameMode getGameMode() {
		return gameMode;
	}

	public void setGameMode(GameMode gameMode) {
		this.gameMode = gameMode;
	}

	public boolean isFlying() {
		return flying;
	}

	public void setFlying(boolean flying) {
		this.flying = flying;
	}

	public void setFlySpeed(float flySpeed) {
		this.flySpeed = flySpeed;
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public ItemStack getItemInHand() {
		ItemStack item = inventory.getItemInHand();
		return item != null ? item : new ItemStack(Material.AIR);
	}

	/** The stand-in has no client to send the inventory to. */
	public void updateInventory() {
	}

	public InventoryView openInventory(Inventory inventory) {
		// The previous view is replaced without a close event, whereas Bukkit closes the open
		// inventory first and fires that event.
		return view = new InventoryView(this, inventory);
	}

	public InventoryView getOpenInventory() {
		return view;
	}

	public void closeInventory() {
		InventoryView closed = view;
		view = new InventoryView(this, inventory);
		server.getPluginManager().callEvent(new InventoryCloseEvent(closed));
	}

	public boolean addPotionEffect(PotionEffect effect) {
		effects.put(effect.getType(), effect);
		return true;
	}

	public Collection<PotionEffect> getActivePotionEffects() {
		return new ArrayList<>(effects.values());
	}

	public void removePotionEffect(PotionEffectType type) {
		effects.remove(type);
	}

	public void hidePlayer(Player player) {
		hidden.add(player);
	}

	public void showPlayer(Player player) {
		hidden.remove(player);
	}

	public boolean canSee(Player player) {
		return !hidden.contains(player);
	}

	/** A command runs as if typed; other text fires a chat event and is broadcast unless that is cancelled. */
	public void chat(String message) {
		if (!message.startsWith("/")) {
			if (server.fire(new AsyncPlayerChatEvent(this, message))) {
				server.broadcastMessage("<" + name + "> " + message);
			}
		} else if (server.fire(new PlayerCommandPreprocessEvent(this, message))) {
			server.dispatchCommand(this, message.substring(1));
		}
	}
}
