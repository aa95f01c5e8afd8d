/*
 * Entry point of the plugin. onEnable stores the instance in the static plugin field and logs the
 * configured version. It then registers the listeners and the command executors, loads the config
 * into Config and fills the freeze menu. Finally it starts a timer that clears
 * AntiBadWord.lastChat every minute. The two branches do the same work; the only difference is
 * that when PlaceHolderAPI.Enable is true, PlaceholderAPI must be enabled or enabling fails.
 */
package top.cyrebex.ss;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

import top.cyrebex.ss.antibadword.AntiBadWord;
import top.cyrebex.ss.log.Log;

public class Main extends JavaPlugin implements Listener
{
   public static FileConfiguration log;
   public static File logfile;
   public static Plugin plugin = null;
   /**
    * This initialiser runs when the plugin object is constructed, so it reads the config before
    * onEnable has saved the defaults.
    */
   String Version = getConfig().getString("Version");

   @Override
   public void onEnable() {
	       // The instance is stored only once; every other class reads the config through this
	       // static field.
	       if (plugin == null) {
	           plugin = this;
	       }
	   getServer().getLogger().info(ChatColor.DARK_GRAY + "Loaded Advanced Freeze Successfully. Version: " + ChatColor.YELLOW + "v" + Version + ChatColor.GRAY + "!");
	   if(getConfig().getBoolean("PlaceHolderAPI.Enable"))
	   {
		   if(Bukkit.getPluginManager().isPluginEnabled("PlaceholderAPI"))
		   {
			   Bukkit.getPluginManager().registerEvents(new Events(), this);
			   Bukkit.getPluginManager().registerEvents(new Log(), this);
			   Bukkit.getPluginManager().registerEvents(new AntiBadWord(), this);
			   getCommand("freeze").setExecutor(new Commands());
			   getCommand("unfreeze").setExecutor(new Commands());
			   getCommand("setsslocation").setExecutor(new Commands());
			   getCommand("setspawnlocation").setExecutor(new Commands());
			   getCommand("vanish").setExecutor(new Commands());
			   getCommand("viewinventory").setExecutor(new Commands());
			   getCommand("staffmode").setExecutor(new Commands());
			   getCommand("serverstats").setExecutor(new Commands());
			   getCommand("checkstatus").setExecutor(new Commands());
			   getCommand("report").setExecutor(new ReportSystem());
			   getCommand("radmin").setExecutor(new ReportSystem());
			   getCommand("clearchat").setExecutor(new Commands());
			   getCommand("adminchat").setExecutor(new Commands());
			   saveDefaultConfig();
			   // Config.reload must come before new FreezeInventory, because the constructor reads
			   // the Config item fields and loading the class reads the config through
			   // Main.plugin.
			   Config.reload();
			   new FreezeInventory();
			   reloadConfig();
			   // The period is 20*60 = 1200 ticks, which is 60 seconds at 20 ticks per second. The
			   // task starts with no delay and runs off the main thread.
			   new BukkitRunnable() {
					
					@Override
					public void run() {
						AntiBadWord.lastChat.clear();
					}
				}.runTaskTimerAsynchronously(this, 0l, 20*60l);
			   return;
		   }
		   // Throwing here aborts enabling, so none of the listeners or commands are registered.
		   throw new RuntimeException("Could Not Find PlaceHolderAPI! If you want to work without it just turn enable to off!");
	   }
	   else
	   {
		   Bukkit.getPluginManager().registerEvents(new Events(), this);
		   Bukkit.getPluginManager().registerEvents(new Log(), this);
		   Bukkit.getPluginManager().registerEvents(new AntiBadWord(), this);
		   getCommand("freeze").setExecutor(new Commands());
		   getCommand("unfreeze").setExecutor(new Commands());
		   getCommand("setsslocation").setExecutor(new Commands());
		   getCommand("setspawnlocation").setExecutor(new Commands());
		   getCommand("vanish").setExecutor(new Commands());
		   getCommand("viewinventory").setExecutor(new Commands());
		   getCommand("staffmode").setExecutor(new Commands());
		   getCommand("serverstats").setExecutor(new Commands());
		   getCommand("checkstatus").setExecutor(new Commands());
		   getCommand("report").setExecutor(new ReportSystem());
		   getCommand("radmin").setExecutor(new ReportSystem());
		   getCommand("clearchat").setExecutor(new Commands());
		   getCommand("adminchat").setExecutor(new Commands());
		   saveDefaultConfig();
		   Config.reload();
		   new FreezeInventory();
		   reloadConfig();
		   new BukkitRunnable() {
				
				@Override
				public void run() {
					AntiBadWord.lastChat.clear();
				}
			}.runTaskTimerAsynchronously(this, 0l, 20*60l);
		   return;
	   }
   }
   
   @Override
   public void onDisable() {
	   // Shutdown reloads Config and reloads the config file, but nothing is unregistered here.
	   getServer().getLogger().info(ChatColor.translateAlternateColorCodes('&', "&7&lUnLoaded Advanced Freeze Successfully!"));
	   Config.reload();
	   saveDefaultConfig();
	   reloadConfig();
   }
}
