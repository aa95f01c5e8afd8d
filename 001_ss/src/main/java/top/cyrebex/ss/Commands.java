/*
 * Answers the plugin's staff commands from one onCommand method that picks a branch by the
 * command's name: freezing and unfreezing players, storing two teleport locations, vanish and
 * staff mode, viewing another player's inventory, server stats, a vanish status check, clearing
 * chat and a staff chat line. Message texts come from Config's static fields, with each ampersand
 * turned into a section sign before sending. Freeze, unfreeze and the location commands edit the
 * plugin configuration and Config's fields together. The static ViewInventory map records, for
 * each viewer, the wrapper of the player whose inventory that viewer opened.
 */
package top.cyrebex.ss;

import java.text.NumberFormat;
import java.util.HashMap;

import me.clip.placeholderapi.PlaceholderAPI;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

/**
 * Silences deprecation warnings for older Bukkit calls used below, such as the single-argument
 * hidePlayer and showPlayer.
 */
@SuppressWarnings("deprecation")


public class Commands implements CommandExecutor {
	
	/**
	 * Keyed by the viewing player; each successful viewinventory puts the target's PlayerWrapper
	 * here, replacing any earlier entry for the same viewer.
	 */
	public static HashMap<Player, PlayerWrapper> ViewInventory = new HashMap<Player, PlayerWrapper>();

	/**
	 * Branches are tested in order against cmd.getName() ignoring case, so the alias typed as
	 * label plays no part. Most handled cases return false, and Bukkit then also shows the
	 * command's usage text.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

		if (cmd.getName().equalsIgnoreCase("freeze")) {
			if (!sender.hasPermission("freeze.admin")) {
				sender.sendMessage(Config.NoPermission.replace("&", "§"));
				return true;
			}
                    
			// Anything other than exactly one argument shows the help lines, e.g. "/freeze" or
			// "/freeze Steve now".
			if (args.length != 1) {
				for (String msg : Config.Help_Messages) {
					sender.sendMessage(msg.replace("&", "§"));
				}
				return false;
			}

			String name = args[0];
			// Bukkit.getPlayer looks only at online players and can match a partial name, so an
			// offline target gets the not-online reply.
			Player p = Bukkit.getPlayer(name);
			if (p == null) {
				sender.sendMessage(Config.Admin_NotOnline.replace("&", "§"));
				
			} else {

				// Stored names are compared ignoring case, so "steve" already on the list blocks
				// freezing "Steve".
				if (Config.FreezeList.stream().anyMatch(p.getName()::equalsIgnoreCase)) {
					// The loop runs once per matching entry, so entries differing only in case
					// each send the already-frozen reply; the list written back is unchanged.
					for (String st : Config.FreezeList) {
						if (st.equalsIgnoreCase(p.getName())) {
							Main.plugin.getConfig().set("FreezeList", Config.FreezeList);
							Main.plugin.saveConfig();
							Main.plugin.reloadConfig();
							sender.sendMessage(Config.Admin_AlreadyFrozen.replace("&", "§"));
						}
					}
					return false;
				} else {
					// The player's own name is stored, whatever part or case of it was typed.
					Config.FreezeList.add(p.getName());
					// Config.reload is not called here, because the in-memory FreezeList already
					// holds the new name.
					Main.plugin.getConfig().set("FreezeList", Config.FreezeList);
					Main.plugin.saveConfig();
					Main.plugin.reloadConfig();
					Void.setDeath(p);
					Void.getFreezeItem(p);
					// replaceAll takes "&" as a regex, which matches a literal ampersand, so it
					// acts like replace here.
					Void.AdminMsg(Config.Admin_Notify.replace("[Player_Name]", p.getName())
							.replace("[Staff_Name]", sender.getName()).replaceAll("&", "§"));
					sender.sendMessage(Config.Admin_Success.replace("[Target_Name]", p.getName()).replace("&", "§"));
					Void.setFreeze(p);
				}
			}
		}

		else if (cmd.getName().equalsIgnoreCase("unfreeze")) {
			if (!sender.hasPermission("freeze.admin")) {
				sender.sendMessage(Config.NoPermission.replace("&", "§"));
				return true;
			}
			if (args.length != 1) {
				for (String msg : Config.Help_Messages) {
					sender.sendMessage(msg.replace("&", "§"));
				}
				return false;
			}
			// Counts entries that do not match; when it reaches the list size, no entry matched.
			// With an empty FreezeList the loop never runs, and the reply follows it.
			int i = 0;
			String name = args[0];
			Player p = Bukkit.getPlayer(name);
			if (p != null) {
				for (String st : Config.FreezeList) {
					if (st.equalsIgnoreCase(p.getName())) {

						// The return right after the removal keeps the for-each from advancing
						// over the changed list, which could otherwise throw
						// ConcurrentModificationException.
						Config.FreezeList.remove(st);
						Main.plugin.getConfig().set("FreezeList", Config.FreezeList);
						Void.setUnFreeze(p);
						Void.setDeath(p);
						// [Player_Name] gets args[0] as typed: "/unfreeze ste" for online Steve
						// shows "ste".
						sender.sendMessage(Config.Admin_UnFreeze.replace("[Player_Name]", name).replace("&", "§"));
						return false;
					} else {
						if (!st.equalsIgnoreCase(p.getName())) {
							i++;
							// Example: FreezeList [Alex, Bob] and target Steve; Alex makes i 1,
							// Bob makes i 2, which equals the size, so the not-frozen reply is
							// sent and the command ends.
							if (i == Config.FreezeList.size()) {
								// When PlaceholderAPI is enabled, placeholders in Admin_NoUnFreeze
								// are filled for the target p, not the sender.
								if (Bukkit.getPluginManager().isPluginEnabled("PlaceholderAPI")) {
									String WithInPlaceHolders = PlaceholderAPI.setPlaceholders(p, Config.Admin_NoUnFreeze);
									sender.sendMessage(WithInPlaceHolders.replace("&", "§"));
									return false;
								} else {
									sender.sendMessage(Config.Admin_NoUnFreeze.replace("&", "§"));
								}

								return false;
							}
						}
					}
				}
				sender.sendMessage((Bukkit.getPluginManager().isPluginEnabled("PlaceholderAPI") ? PlaceholderAPI.setPlaceholders(p, Config.Admin_NoUnFreeze) : Config.Admin_NoUnFreeze).replace("&", "§"));
			} else {
				sender.sendMessage(Config.Admin_NotOnline.replace("&", "§"));
			}
		}

		else if (cmd.getName().equalsIgnoreCase("setsslocation")) {
			if (!(sender instanceof Player)) {
				sender.sendMessage("Only Use For Players");
				return true;
			}
			if (!sender.hasPermission("freeze.location")) {
				sender.sendMessage(Config.NoPermission.replace("&", "§"));
				return true;
			} else {
				Location lc = ((Player) sender).getLocation();

				double y = lc.getY();
				double x = lc.getX();
				double z = lc.getZ();

				// getInstance uses the default locale, with at most one fraction digit: in an
				// English locale 64.0 shows as "64" and 1234.56 as "1,234.6".
				NumberFormat nf = NumberFormat.getInstance();
				nf.setMaximumFractionDigits(1);

				sender.sendMessage(Config.Admin_SetFrozenLocation.replace("&", "§")
						.replace("[World]", lc.getWorld().getName())
						.replace("[Y]", nf.format(y)).replace("[X]", nf.format(x)).replace("[Z]", nf.format(z)));

				// The config gets the numbers; only the reply shows the formatted text.
				Main.plugin.getConfig().set("FrozenLocation.World", lc.getWorld().getName());
				// Config.reload reads these back with getInt, so its FrozenLocation fields hold
				// whole numbers: 12.7 is stored but read as 12.
				Main.plugin.getConfig().set("FrozenLocation.X", x);
				Main.plugin.getConfig().set("FrozenLocation.Y", y);
				Main.plugin.getConfig().set("FrozenLocation.Z", z);
				// The file is written and re-read first, and only then are Config's static fields
				// refreshed from it.
				Main.plugin.saveConfig();
				Main.plugin.reloadConfig();
				Config.reload();
			}

		}

		else if (cmd.getName().equalsIgnoreCase("setspawnlocation")) {
			if (!(sender instanceof Player)) {
				sender.sendMessage("Only Use For Players");
				return true;
			}
			if (!sender.hasPermission("freeze.location")) {
				sender.sendMessage(Config.NoPermission.replace("&", "§"));
				return true;
			} else {
				Location lc = ((Player) sender).getLocation();

				double y = lc.getY();
				double x = lc.getX();
				double z = lc.getZ();
				NumberFormat nf = NumberFormat.getInstance();
				nf.setMaximumFractionDigits(1);
				sender.sendMessage(Config.Admin_SetSpawnLocation.replace("&", "§")
						.replace("[World]", lc.getWorld().getName())
						.replace("[Y]", nf.format(y)).replace("[X]", nf.format(x)).replace("[Z]", nf.format(z)));

				Main.plugin.getConfig().set("SpawnLocation.World", lc.getWorld().getName());
				Main.plugin.getConfig().set("SpawnLocation.X", x);
				Main.plugin.getConfig().set("SpawnLocation.Y", y);
				Main.plugin.getConfig().set("SpawnLocation.Z", z);
				Main.plugin.saveConfig();
				Main.plugin.reloadConfig();
				Config.reload();
			}

		}

		else if ((cmd.getName().equalsIgnoreCase("vanish"))) {

			if ((sender instanceof Player)) {
				Player p = (Player) sender;
				if (!p.hasPermission("vanish.admin")) {
					sender.sendMessage(Config.NoPermission.replace("&", "§"));
					return true;
				}
				// No argument, or two or more, toggles the sender's own vanish; exactly one
				// argument hides a named player instead.
				if (args.length != 1) {
					// Each sender toggles their own vanish state.
					if (PlayerState.getVanishState(p) != PlayerState.Vanished) {
						PlayerState.setState(p, PlayerState.Vanished);
						for (Player online : Bukkit.getOnlinePlayers()) {
							online.hidePlayer(p);
						}
						p.sendMessage(Config.Admin_VanishSuccess.replace("&", "§"));
					} else {
						for (Player online : Bukkit.getOnlinePlayers()) {
							online.showPlayer(p);
						}
						PlayerState.setState(p, PlayerState.NotVanished);
						p.sendMessage("You unvanished yourself");

					}
					return false;

				}

				String name = args[0];
				Player target = Bukkit.getPlayer(name);
				if (target == null) {
					p.sendMessage(Config.Admin_NotOnline.replace("&", "§"));

				} else {

					// Only the sender stops seeing the target; no vanish state is recorded for the
					// target.
					p.hidePlayer(target);
					p.sendMessage(Config.Admin_VanishAnother.replace("&", "§").replace("[Player_Name]", target.getName()));
				}
			} else {
				sender.sendMessage("Only Use For Players");
			}
		}

		else if ((cmd.getName().equalsIgnoreCase("staffmode"))) {

			if ((sender instanceof Player)) {
				Player p = (Player) sender;
				if (!p.hasPermission("staff.admin")) {
					sender.sendMessage(Config.NoPermission.replace("&", "§"));
					return true;
				}

				if (args.length != 1) {
					for (String msg : Config.Help_Messages) {
						sender.sendMessage(msg.replace("&", "§"));
					}
					return false;

				}
				// Both checks run independently; any other single argument matches neither and the
				// command ends without a reply.
				if (args[0].equalsIgnoreCase("on")) {
					Void.setStaff(p);
					p.sendMessage("You now has been staff");
				}
				if (args[0].equalsIgnoreCase("off")) {
					Void.setUnStaff(p);
					p.sendMessage("You now has not been staff");
				}}
		}
		else if (cmd.getName().equalsIgnoreCase("viewinventory")) {
			if (!(sender instanceof Player)) {
				sender.sendMessage("Only Use For Players");
				return true;
			}

			Player p = (Player) sender;

			
			
			if (p.hasPermission("viewinventory.admin") ) {
				if (args.length != 1) {
				for (String msg : Config.Help_Messages) {
					sender.sendMessage(msg.replace("&", "§"));
				}
					return false;
				}
				String name = args[0];
				Player target = Bukkit.getPlayer(name);
				if (target == null) {
					p.sendMessage(Config.Admin_NotOnline.replace("&", "§"));
				} else {
					// The view is a separate 54-slot inventory with no holder, filled from the
					// target's contents, and its title shows the name as typed, not
					// target.getName().
					Inventory i = Bukkit.createInventory(null, 54,
							"§cViewing Inventory > §e§l" + name);
					i.setContents(target.getInventory().getContents());

					ViewInventory.put(p, PlayerWrapper.getByPlayer(target));
					p.openInventory(i);
				}
				} else {
					p.sendMessage(Config.NoPermission.replace("&", "§"));
				}	
		}
		
		else if ((cmd.getName().equalsIgnoreCase("serverstats"))) {
			if ((sender instanceof Player)) {
			for (String msg: Config.ServerStatsMessages) {
				// Any player may run this; each ServerStatsMsg line gets [TPS] from Void.getTPS
				// and [Online] from Void.getOnlineCount.
				sender.sendMessage(msg.replace("&", "§").replace("[TPS]", Void.getTPS()).replace("[Online]", (Void.getOnlineCount()+"")));
			}
			return false;
			}else {
				sender.sendMessage("Only Use For Players");
			}
		}
		
		else if ((cmd.getName().equalsIgnoreCase("checkstatus"))) {
			if (!(sender instanceof Player)) {
				sender.sendMessage("Only Use For Players");
				return true;
			}

			Player p = (Player) sender;

			// If getVanishState returns neither value, no message is sent.
			if (PlayerState.getVanishState(p) == PlayerState.Vanished) {
				p.sendMessage("Vanished");
			} else 
				if (PlayerState.getVanishState(p) == PlayerState.NotVanished) {
					p.sendMessage("NotVanished");
				}
			
			
		}

		else if (cmd.getName().equalsIgnoreCase("clearchat")) {
			if (sender.hasPermission("clearchat.admin")) {

				// Sixteen broadcasts of a line of spaces push earlier chat lines up and out of
				// view for everyone online.
				Main.plugin.getServer().broadcastMessage("                                ");
				Main.plugin.getServer().broadcastMessage("                                ");
				Main.plugin.getServer().broadcastMessage("                                ");
				Main.plugin.getServer().broadcastMessage("                                ");
				Main.plugin.getServer().broadcastMessage("                                ");
				Main.plugin.getServer().broadcastMessage("                                ");
				Main.plugin.getServer().broadcastMessage("                                ");
				Main.plugin.getServer().broadcastMessage("                                ");
				Main.plugin.getServer().broadcastMessage("                                ");
				Main.plugin.getServer().broadcastMessage("                                ");
				Main.plugin.getServer().broadcastMessage("                                ");
				Main.plugin.getServer().broadcastMessage("                                ");
				Main.plugin.getServer().broadcastMessage("                                ");
				Main.plugin.getServer().broadcastMessage("                                ");
				Main.plugin.getServer().broadcastMessage("                                ");
				Main.plugin.getServer().broadcastMessage("                                ");

				sender.sendMessage(ChatColor.GREEN + "Chat has been cleared");
			}else {
				sender.sendMessage(Config.NoPermission.replace("&", "§"));

			}
		}

		
		
		else if (cmd.getName().equalsIgnoreCase("adminchat")) {
			if ((!(sender instanceof Player))) { 
				sender.sendMessage("Only Use For Players");
				return true;
			}
			Player p = (Player) sender;

			if (p.hasPermission("adminchat.use")) {
				// Exactly one argument is required, so only one-word messages pass: "/adminchat
				// hello" is relayed, "/adminchat hello all" shows the help lines.
				if (args.length != 1) {
					for (String msg : Config.Help_Messages) {
						sender.sendMessage(msg.replace("&", "§"));
					}
					return false;
				
				}
				

				Void.AdminMsg("§c[AdminChat] §a" + p.getName() + ": " + args[0]);
			} else {

				p.sendMessage(Config.NoPermission.replace("&", "§"));

			}
		}

		// Reached by unmatched command names and by branches that finish without their own return.
		return false;
	}
}
