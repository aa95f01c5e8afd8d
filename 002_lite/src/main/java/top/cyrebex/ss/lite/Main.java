/*
 * Freezes players named by staff and keeps them frozen until unfrozen or until they leave. The two
 * commands edit one shared list of names and write it to the "save" key of the config after each
 * change. The move, damage and chat listeners scan that list for the player's name, ignoring case,
 * and then hold the player in place, zero incoming damage or replace their chat. When a listed
 * player quits, the name is dropped and the console runs the configured ban command.
 */
package top.cyrebex.ss.lite;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener
{
	
	/**
	 * Read once, when the plugin object is constructed. Later changes go to this list first, then
	 * to the file. The chat handler reads it off the main thread, so it is copied on write.
	 */
	List<String> list = new CopyOnWriteArrayList<String>(getConfig().getStringList("save"));
	static int set = 0;
	
    @Override
    public void onEnable()
    	{
    				getServer().getPluginManager().registerEvents(this, this);
                    getLogger().info("Freeze Plugin Enabled");
                    Config();
    	}
    /**
     * Writes the bundled default config only when config.yml is absent, so existing edits are
     * kept, and then loads the file from disk.
     */
    public void Config()
    	{
    		if(!new File(getDataFolder() + File.separator + "config.yml").exists())
    			{ 
    				saveDefaultConfig();
    				sendConsole(ChatColor.GREEN + "Loading config...");
    				
    			}
    		try
    			{
    				reloadConfig();
    				sendConsole(ChatColor.GREEN + "Loading config");
    			}
    		catch(Exception ex)
   				{
    				
    				// If loading throws, the plugin disables itself instead of running with the
    				// config unread.
    				ex.printStackTrace();
    				getServer().getPluginManager().disablePlugin(this);
    				sendConsole(ChatColor.RED + "Couldn't Find config, creating...");	
    				
    				
   				}
  
    	}
    public void sendConsole(String msg)
    	{
    		Bukkit.getConsoleSender().sendMessage(msg);
    	}


	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
	// Both branches need freeze.use. A sender without it, or any other command, falls through to
	// the final return with no reply.
	if(cmd.getName().equalsIgnoreCase("freeze") && sender.hasPermission("freeze.use"))
		{
			if(args.length != 1)
				{
					sender.sendMessage(ChatColor.RED + "Usage: /freeze [Player]");
				}
			else
				{
					String name = args[0];
					// Bukkit's lookup can match on the start of a name, so the player's full name
					// is what gets stored.
					Player p = Bukkit.getPlayer(name);
					if(p == null)
						{
							sender.sendMessage(ChatColor.RED + "Target it not online!");
							
						}
					else if(this.list.contains(p.getName()))
						{
							sender.sendMessage("§bTarget was already frozen");
						}
					else
						{
							this.list.add(p.getName());
							// Saving and then reloading keeps the in-memory config the same as the
							// file before the messages are read from it.
							getConfig().set("save", this.list);
							saveConfig();
							reloadConfig();
							sender.sendMessage(ChatColor.RED + "You freeze " + p.getName() + " Successfully");
							// Turns &-style colour codes in the configured lines into the
							// section-sign form that chat renders.
							p.sendMessage(getConfig().getString("Message01").replace("&", "§"));
							p.sendMessage(getConfig().getString("Message02").replace("&", "§"));
							p.sendMessage(getConfig().getString("Message03").replace("&", "§"));
							p.sendMessage(getConfig().getString("Message04").replace("&", "§"));
							p.sendMessage(getConfig().getString("Message05").replace("&", "§"));
						}
				}
		}
	else if(cmd.getName().equalsIgnoreCase("unfreeze") && sender.hasPermission("freeze.use"))
	{
	if(args.length != 1)
		{
		sender.sendMessage(ChatColor.RED + "Usage: /unfreeze [Player]");
		}
	else
		{
			// Counts entries that did not match. For example, with the list [A, B] and the
			// argument C, the count reaches 2, which equals the size, so the sender is told the
			// target was not frozen.
			int i = 0;
			String name = args[0];
			Iterator<String> iterator = this.list.iterator();
			while(iterator.hasNext())
			{
			String st = iterator.next();
			if(st.equalsIgnoreCase(name))
				{
					// Remove from the list rather than through the iterator, then return at once,
					// so the loop never steps on after the list has changed.
					this.list.remove(st);
					getConfig().set("save", this.list);
					saveConfig();
					reloadConfig();
					sender.sendMessage("§bYou have unfrozen " + name + " Successfully");
					return true;
					
				}
			else if(!st.equalsIgnoreCase(name))
				{
					++i;
					if(i == this.list.size())
						{
							sender.sendMessage(ChatColor.RED + "Target was not frozen!");
							return true;
						}
				}
			}
		}
	}
	// Returning true on every path keeps Bukkit from printing the command's usage text.
	return true;
	}
	@EventHandler
	public void onMove(PlayerMoveEvent e)
		{
			Player p = e.getPlayer();
			String pn = p.getName();
			Iterator<String> iterator = this.list.iterator();
			while(iterator.hasNext())
				{
				 String s = iterator.next();
					if(s.equalsIgnoreCase(pn))
						{
							// Cancelling the move sends the player back to where they started the
							// step, so they cannot walk while listed.
							e.setCancelled(true);
						}
				}
			}
	@EventHandler
	public void onattack(EntityDamageByEntityEvent e)
		{
			Entity entity = e.getEntity();
			if(entity instanceof Player)
				{
				Player p = (Player)entity;
				String pn = p.getName();
				Iterator<String> iterator = this.list.iterator();
				while(iterator.hasNext())
				{
					String s = iterator.next();
					if(s.equalsIgnoreCase(pn))
						{
							// Only the victim is checked. A frozen player still deals damage but
							// takes none.
							e.setDamage(0.0);
						}
				}
				}
			}
	@EventHandler
	public void onchat(AsyncPlayerChatEvent e)
		{
			Player p = e.getPlayer();
			String pn = p.getName();
			Iterator<String> iterator = this.list.iterator();
			while(iterator.hasNext())
			{
				String s = iterator.next();
			// The forced line fires this event again; it is let through rather than forced once more.
			if(s.equalsIgnoreCase(pn) && !e.getMessage().equals("I Love SampleCraft"))
			{
				// This runs off the main thread. The player is made to send the fixed line instead
				// of their own message.
				p.chat("I Love SampleCraft");
				e.setCancelled(true);
			}
			}
		}
	@EventHandler
	public void onQuit(PlayerQuitEvent e)
		{
		Player p = e.getPlayer();
		String pn = p.getName();
		Iterator<String> iterator = this.list.iterator();
		while(iterator.hasNext())
		{
			String s = iterator.next();
			if(s.equalsIgnoreCase(pn))
			{
				// The iterator walks a snapshot, so removing from the list itself is safe here.
				this.list.remove(s);
				// The file is updated so the name is not read back as frozen on the next start.
				getConfig().set("save", this.list);
				saveConfig();
				// The command string is sent as configured, with no player name inserted.
				getServer().dispatchCommand(getServer().getConsoleSender(), getConfig().getString("BanCommand"));
			}
		}
		}
	}
