/*
 * Records player activity to one YAML file per player under the plugin data folder's Logs
 * directory, adding one entry per event keyed by the time it happened. Each handler follows the
 * same path: build the file from the player's name, load what is already saved, add an entry if
 * that event's PlayerLogger switch in the plugin config is on, then save. The main-thread handlers
 * pass the file and config through Main.logfile and Main.log, so each must reload before it
 * writes. The chat handler uses locals instead. Only the join handler creates the file up front;
 * the others rely on save to write it.
 */
package top.cyrebex.ss.log;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerQuitEvent;

import top.cyrebex.ss.Main;

public class Log implements Listener{

	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		String pn = p.getName();
		// The file name is the player's current name plus ".yml", so the same name always maps to
		// the same file across sessions, and a player under a new name gets a new file.
		Main.logfile = new File(Main.plugin.getDataFolder() + "/Logs/" , e.getPlayer().getName() + ".yml");
		// A failure here is only logged and the handler carries on, so the save below still gets a
		// chance to write the file.
		if (!Main.logfile.exists()) {
			try {
				Main.logfile.createNewFile();
				Bukkit.getLogger().info(ChatColor.GREEN + "(!) Created " + e.getPlayer().getName() + "'s" + " File (!)");
			} catch (IOException ex) {
				Bukkit.getLogger().severe(ChatColor.RED + "(!) Could Not Create " + e.getPlayer().getName() + "'s" + " File (!)");
			}
		}
		
		// Main.log and Main.logfile are shared statics that every main-thread handler reassigns; the
		// async chat handler keeps its own. Each handler reloads from disk first, so the new entry is
		// added to what is already saved.
		Main.log = YamlConfiguration.loadConfiguration(Main.logfile);
		// "!= false" is the same as true here: the entry is added only when the switch reads true,
		// but the save below runs either way and rewrites the loaded content unchanged when the
		// switch is off.
		if(Main.plugin.getConfig().getBoolean("PlayerLogger.JoinLog") != false) {
			Date date = new Date();
			// The formatted time becomes the YAML key, e.g. 05-03-2021 14:07:09. It holds no '.',
			// so it stays one top-level key rather than a nested path. Two events for the same
			// player within one second share a key, and the later set replaces the earlier entry.
			SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
			Main.log.set(sdf.format(date), pn + " Joined The Game..." );
		}
		
		try {
			// save writes the whole config back, which is every earlier entry plus the new one. An
			// IOException is only logged, so the join itself is not affected.
			Main.log.save(Main.logfile);
		} catch (IOException ex) {
			Bukkit.getLogger().severe(ChatColor.RED + "(!) Could Not Save A File (!)");
		}
		
	}
	
	@EventHandler
	public void onChat(AsyncPlayerChatEvent e){
		// Chat arrives on an async event, so this handler does not run on the main server thread and
		// keeps its file and config to itself.
		File logfile = new File(Main.plugin.getDataFolder() + "/Logs/" , e.getPlayer().getName() + ".yml");
		// loadConfiguration gives an empty config when the file does not exist yet, so the first
		// chat message can still create the file on save.
		YamlConfiguration log = YamlConfiguration.loadConfiguration(logfile);
		Date now = new Date();
		SimpleDateFormat filetime = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
		if(Main.plugin.getConfig().getBoolean("PlayerLogger.ChatLog") != false) {
			// The value is "name: message", e.g. "Steve: hello".
			log.set(filetime.format(now), e.getPlayer().getName() + ": " + e.getMessage());
		}
		
		try {
			log.save(logfile);
		} catch (IOException ex) {
			Bukkit.getLogger().severe(ChatColor.RED + "(!) Could Not Save A File (!)");
		}
	}
	
	@EventHandler
	public void onDeath(PlayerDeathEvent e) {
		Main.logfile = new File(Main.plugin.getDataFolder() + "/Logs/" , e.getEntity().getName() + ".yml");
		Main.log = YamlConfiguration.loadConfiguration(Main.logfile);
		if(Main.plugin.getConfig().getBoolean("PlayerLogger.DeathLog") != false) {
			Date date = new Date();
			SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
			// This stores the death message the event holds when this handler runs. If that
			// message is null, set removes the key instead of adding an entry.
			Main.log.set(sdf.format(date), e.getDeathMessage());
		}
		
		try {
			Main.log.save(Main.logfile);
		} catch (IOException ex) {
			Bukkit.getLogger().severe(ChatColor.RED + "(!) Could Not Save A File (!)");
		}
        
	}
	
	@EventHandler
	public void onQuit(PlayerQuitEvent e) {
		Main.logfile = new File(Main.plugin.getDataFolder() + "/Logs/" , e.getPlayer().getName() + ".yml");
		Main.log = YamlConfiguration.loadConfiguration(Main.logfile);
		if(Main.plugin.getConfig().getBoolean("PlayerLogger.QuitLog") != false) {
			Date date = new Date();
			SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
			// The quit entry is written when the player leaves, so it pairs with the join entry in
			// the same file.
			Main.log.set(sdf.format(date), e.getPlayer().getName() + " Quit The Game..." );
		}
		
		try {
			Main.log.save(Main.logfile);
		} catch (IOException ex) {
			Bukkit.getLogger().severe(ChatColor.RED + "(!) Could Not Save A File (!)");
		}
		
	}
	
	@EventHandler
	public void onDamagedByEntity(EntityDamageByEntityEvent e) {
		// Only hits from one player on another are logged here, and the entry goes to the victim's
		// file, not the attacker's.
		if(e.getEntity() instanceof Player && e.getDamager() instanceof Player) {
			Player damager = (Player) e.getDamager();
			Player p = (Player) e.getEntity();
			Main.logfile = new File(Main.plugin.getDataFolder() + "/Logs/" , p.getName() + ".yml");
			Main.log = YamlConfiguration.loadConfiguration(Main.logfile);
			if(Main.plugin.getConfig().getBoolean("PlayerLogger.DamagedByEntityLog") != false) {
				Date date = new Date();
				SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
				// For example, "Alex was damaged by Steve".
				Main.log.set(sdf.format(date), p.getName() + " was damaged by " + damager.getName());
			}
			
			
			try {
				Main.log.save(Main.logfile);
			} catch (IOException ex) {
				Bukkit.getLogger().severe(ChatColor.RED + "(!) Could Not Save A File (!)");
			}
		}
		
	
	}
	
	@EventHandler
	public void OnCommand(PlayerCommandPreprocessEvent e) {
		Main.logfile = new File(Main.plugin.getDataFolder() + "/Logs/" , e.getPlayer().getName() + ".yml");
		Main.log = YamlConfiguration.loadConfiguration(Main.logfile);
		if(Main.plugin.getConfig().getBoolean("PlayerLogger.CommandLog") != false) {
			Date date = new Date();
			SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
			// getMessage is the full command line as typed, with its slash and arguments, e.g.
			// "Steve: /home base".
			Main.log.set(sdf.format(date), e.getPlayer().getName() + ": " + e.getMessage());
		}
		
		
		try {
			Main.log.save(Main.logfile);
		} catch (IOException ex) {
			Bukkit.getLogger().severe(ChatColor.RED + "(!) Could Not Save A File (!)");
		}
	}
	
	@EventHandler
	public void onWorldChange(PlayerChangedWorldEvent e){
		Main.logfile = new File(Main.plugin.getDataFolder() + "/Logs/" , e.getPlayer().getName() + ".yml");
		Main.log = YamlConfiguration.loadConfiguration(Main.logfile);
		Date now = new Date();
		SimpleDateFormat filetime = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
		if(Main.plugin.getConfig().getBoolean("PlayerLogger.WorldChangeLog") != false) {
			// The event fires after the move, so the player's current world is the one just
			// entered.
			Main.log.set(filetime.format(now), e.getPlayer().getName() + " Entered World " + e.getPlayer().getWorld().getName());
		}
		try {
			Main.log.save(Main.logfile);
		} catch (IOException ex) {
			Bukkit.getLogger().severe(ChatColor.RED + "(!) Could Not Save A File (!)");
		}
	}
	
	@EventHandler
	public void onPlayerPickUP(PlayerPickupItemEvent e) {
		Main.logfile = new File(Main.plugin.getDataFolder() + "/Logs/" , e.getPlayer().getName() + ".yml");
		Main.log = YamlConfiguration.loadConfiguration(Main.logfile);
		Date now = new Date();
		SimpleDateFormat filetime = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
		if (Main.plugin.getConfig().getBoolean("PlayerLogger.ItemPickUPLog") != false) {
			// getType gives the stack's material name. The amount and other item data are not
			// logged.
			Main.log.set(filetime.format(now), e.getPlayer().getName() + " Picked UP Item " + e.getItem().getItemStack().getType() + " In The World " + e.getPlayer().getWorld().getName());
		}
		
		try {
			Main.log.save(Main.logfile);
		} catch (IOException ex) {
			Bukkit.getLogger().severe(ChatColor.RED + "(!) Could Not Save A File (!)");
		}
	}
	
	@EventHandler
	public void onPlayerDrop(PlayerDropItemEvent e) {
		Main.logfile = new File(Main.plugin.getDataFolder() + "/Logs/" , e.getPlayer().getName() + ".yml");
		Main.log = YamlConfiguration.loadConfiguration(Main.logfile);
		Date now = new Date();
		SimpleDateFormat filetime =new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
		if(Main.plugin.getConfig().getBoolean("PlayerLogger.ItemDropLog") != false) {
			// This records the material of the dropped stack and the world the player is in at the
			// moment of the drop.
			Main.log.set(filetime.format(now), e.getPlayer().getName() + " Dropped Item " + e.getItemDrop().getItemStack().getType() + " In The World " + e.getPlayer().getWorld().getName());
		}
		
		try {
			Main.log.save(Main.logfile);
		} catch (IOException ex) {
			Bukkit.getLogger().severe(ChatColor.RED + "(!) Could Not Save A File (!)");
		}
	}
	
	@EventHandler
	public void onPlayerConsume(PlayerItemConsumeEvent e) {
		Main.logfile = new File(Main.plugin.getDataFolder() + "/Logs/" , e.getPlayer().getName() + ".yml");
		Main.log = YamlConfiguration.loadConfiguration(Main.logfile);
		Date now = new Date();
		SimpleDateFormat filetime =new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
		if (Main.plugin.getConfig().getBoolean("PlayerLogger.ItemConsumeLog") != false) {
			// Like pickup and drop, this logs the item's material.
			Main.log.set(filetime.format(now), e.getPlayer().getName() + " Used Item " + e.getItem().getType() + " In The World " + e.getPlayer().getWorld().getName());
		}
		
		try {
			Main.log.save(Main.logfile);
		} catch (IOException ex) {
			Bukkit.getLogger().severe(ChatColor.RED + "(!) Could Not Save A File (!)");
		}
	}
	
	@EventHandler
	public void onPlayerWasDamaged(EntityDamageEvent e) {
		// Any damage to a player passes this check, whatever its cause. Non-player entities are
		// skipped without loading or saving a file.
		if(e.getEntity() instanceof Player) {
			Player p = (Player) e.getEntity();
			Main.logfile = new File(Main.plugin.getDataFolder() + "/Logs/" , p.getName() + ".yml");
			Main.log = YamlConfiguration.loadConfiguration(Main.logfile);
			Date now = new Date();
			SimpleDateFormat filetime =new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
			if (Main.plugin.getConfig().getBoolean("PlayerLogger.PlayerDamagedBySomeThingLog") != false) {
				// getCause gives the damage cause name, e.g. "Steve Was Damaged By FALL".
				Main.log.set(filetime.format(now), p.getName() + " Was Damaged By " + e.getCause());
			}
			
			try {
				Main.log.save(Main.logfile);
			} catch (IOException ex) {
				Bukkit.getLogger().severe(ChatColor.RED + "(!) Could Not Save A File (!)");
			}
		}
		
	}
	
}
