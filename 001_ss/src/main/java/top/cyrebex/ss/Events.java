/*
 * Enforces restrictions on frozen players and on staff through Bukkit event handlers. A player
 * counts as frozen when any entry of Config.FreezeList matches their name, ignoring case. A player
 * counts as staff when PlayerState records Staff for them. Most freeze checks run only when their
 * Config.Options_* flag is on, but the staff checks run without any flag. When a frozen player
 * quits, the server can run a configured console command and alert admins, and for every player,
 * changes to the food level are cancelled.
 */
package top.cyrebex.ss;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Entity;
import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.potion.PotionEffect;

public class Events implements Listener {
	@EventHandler
	public void onInventoryClose(InventoryCloseEvent e) {
		Player p = (Player)e.getPlayer();
		String pn = p.getName();
		// Each matching entry schedules its own reopen, so a name listed twice in FreezeList
		// schedules two reopens.
		for(String s : Config.FreezeList) {
			if(s.equalsIgnoreCase(pn)) {
				// Reopen the freeze inventory on the next tick so frozen players cannot close it
				Bukkit.getScheduler().runTaskLater(Main.plugin, () -> p.openInventory(FreezeInventory.FreezeInventory), 1);
			}
		}
	}
	@EventHandler
	public void onInventoryClick(InventoryClickEvent e) {
		Inventory inventory = e.getInventory();
		// The freeze menu is recognised by its title alone, so any inventory whose title equals
		// the configured Inventory.Name is locked as well.
		if(inventory.getName().equals(FreezeInventory.FreezeInventory.getName())) {
			e.setCancelled(true);
		}
	}
	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		String pn = p.getName();
		// A frozen player who rejoins has their inventory cleared and every potion effect removed.
		// When ExtendFreeze is on, their name is also taken off FreezeList and the shortened list
		// is saved to the config.
		for(String s : Config.FreezeList) {
			if(s.equalsIgnoreCase(pn)) {
				p.getInventory().clear();
				if(Config.Options_ExtendFreeze) {
					Config.FreezeList.remove(pn);
					Main.plugin.getConfig().set("FreezeList", Config.FreezeList);
					Main.plugin.saveConfig();
					Main.plugin.reloadConfig();
				}
				for (PotionEffect effect : p.getActivePotionEffects()) {
					p.removePotionEffect(effect.getType());
				}
				// Stops after the first match, so duplicate entries do not repeat the cleanup.
				return;
			}
		}
	}
	@EventHandler
	public void onDeath(PlayerDeathEvent e) {
		// The log file is per player, at Logs/<name>.yml under the data folder, and it is kept in
		// static fields on Main that other code can share.
		Main.logfile = new File(Main.plugin.getDataFolder() + "/Logs/", e.getEntity().getName() + ".yml");
		Main.log = YamlConfiguration.loadConfiguration(Main.logfile);
		// The key is the time to the second in day-month-year hour:minute:second form, so two
		// deaths in the same second overwrite each other.
		if(Main.plugin.getConfig().getBoolean("PlayerLogger.DeathLog")) {
			Date now = new Date();
			SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
			Main.log.set(format.format(now), e.getDeathMessage());
		}
		// The file is written even when DeathLog is off, which creates it empty on a first death.
		try {
			Main.log.save(Main.logfile);
		} catch (IOException ex) {
			Bukkit.getLogger().severe(ChatColor.RED + "(!) Could Not Save A File (!)");
		}
	}
	@EventHandler
	public void onDrop(PlayerDropItemEvent e) {
		// Only when DropCancel is on are drops blocked for frozen and staff players; when it is
		// off, nobody is blocked.
		if(Config.Options_DropCancel) {
			Player p = e.getPlayer();
			String pn = p.getName();
			for(String s : Config.FreezeList) {
				if(s.equalsIgnoreCase(pn)) {
					e.setCancelled(true);
				}
			}
			if(isStaff(p)) {
				e.setCancelled(true);
			}
			return;
		}
	}
	@EventHandler
	public void onReceiveDamage(EntityDamageByEntityEvent e) {
		if(!(e.getEntity() instanceof Player)) {
			return;
		}
		// NoDamage controls only the freeze check; the staff check below runs whatever the option
		// says.
		if(Config.Options_NoDamage) {
			Entity p = e.getEntity();
			String pn = ((HumanEntity)p).getName();
			for(String s : Config.FreezeList) {
				if(s.equalsIgnoreCase(pn)) {
					e.setCancelled(true);
				}
			}
		}
		Entity p = e.getEntity();
		if(isStaff((Player)p)) {
			e.setCancelled(true);
		}
	}
	/**
	 * Covers every kind of damage, so staff players are immune to falls, fire and the like as well
	 * as to attacks.
	 */
	@EventHandler
	public void onDamage(EntityDamageEvent e) {
		if(!(e.getEntity() instanceof Player)) {
			return;
		}
		Player p = (Player)e.getEntity();
		if(isStaff(p)) {
			e.setCancelled(true);
		}
	}
	@EventHandler
	public void onMove(PlayerMoveEvent e) {
		// With MoveCancel on, a frozen player's move is cancelled and they stay where they are.
		if(Config.Options_MoveCancel) {
			Player p = e.getPlayer();
			String pn = p.getName();
			for(String s : Config.FreezeList) {
				if(s.equalsIgnoreCase(pn)) {
					e.setCancelled(true);
				}
			}
			return;
		}
	}
	@EventHandler
	public void onBreak(BlockBreakEvent e) {
		if(Config.Options_NoBreak) {
			Player p = e.getPlayer();
			String pn = p.getName();
			for(String s : Config.FreezeList) {
				if(s.equalsIgnoreCase(pn)) {
					e.setCancelled(true);
				}
			}
			return;
		}
	}
	@EventHandler
	public void onPlace(BlockPlaceEvent e) {
		if(Config.Options_PlaceCancel) {
			Player p = e.getPlayer();
			String pn = p.getName();
			for(String s : Config.FreezeList) {
				if(s.equalsIgnoreCase(pn)) {
					e.setCancelled(true);
				}
			}
			return;
		}
	}
	@EventHandler
	public void onClick(PlayerInteractEvent e) {
		Player p = e.getPlayer();
		// A staff player right-clicking air or a block while holding item type id 369 runs /vanish
		// as themselves. Cancelling the event stops the item's normal use.
		if(isStaff(p) &&
				p.getItemInHand().getTypeId() == 369 &&
				(e.getAction()==Action.RIGHT_CLICK_AIR ||
				e.getAction()==Action.RIGHT_CLICK_BLOCK)) {
			Main.plugin.getServer().dispatchCommand(p, "vanish");
			e.setCancelled(true);
		}
	}
	@EventHandler
	public void onClickPlayer(PlayerInteractEntityEvent e) {
		Player p = e.getPlayer();
		// target is null for non-player entities, and the condition below checks instanceof again,
		// so target is never null at the chat call.
		Player target = e.getRightClicked() instanceof Player ? (Player) e.getRightClicked() : null;
		if(isStaff(p) && p.getItemInHand().getTypeId() == 280 && e.getRightClicked() instanceof Player) {
			// Sending the command through chat runs it with the staff player as its sender.
			p.chat("/viewinventory " + target.getName());
			e.setCancelled(true);
		}
	}
	@EventHandler
	public void onQuit(PlayerQuitEvent e) {
		Player p = e.getPlayer();
		String pn = p.getName();
		for(String s : Config.FreezeList) {
			if(s.equalsIgnoreCase(pn)) {
				// A frozen player who quits gets the same cleanup as on join, but the name is not
				// removed from FreezeList here.
				p.getInventory().clear();
				if(Config.Options_ExtendFreeze) {
					Main.plugin.saveConfig();
					Main.plugin.reloadConfig();
				}
				for (PotionEffect effect : p.getActivePotionEffects()) {
					p.removePotionEffect(effect.getType());
				}
				if(Config.Options_BanCommand) {
					// Every [Player_Name] in the Options.Command string is replaced with the
					// quitting name, and the result runs as the console.
					Main.plugin.getServer().dispatchCommand(Main.plugin.getServer().getConsoleSender(), Main.plugin.getConfig().getString("Options.Command").replace("[Player_Name]", pn));
				}
				Void.AdminMsg(Config.Admin_LoggedOut.replace("[Player_Name]", pn).replace("&", "§"));
				return;
			}
		}	
	}
	@EventHandler
	public void onFoodLevelChange(FoodLevelChangeEvent e) {
		// Cancelled for every player, so hunger never changes anywhere on the server.
		e.setFoodLevel(100);
		e.setCancelled(true);
	}
	/**
	 * Players with no recorded staff state get null from getState and so count as not staff.
	 */
	public boolean isStaff(Player p) {
		if(PlayerState.getState(p) == PlayerState.Staff) {
			return true;
		}
		return false;
	}
}
