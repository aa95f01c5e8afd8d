/*
 * Runs the /report and /radmin commands. A report needs an online target, a reporter not on
 * setting.blacklist, and one or more reason keys separated by commas, each defined under
 * setting.reason. A valid report sends a confirmation to the reporter and an alert through
 * Void.AdminMsg. /radmin, for holders of report.admin, adds names to or removes them from the
 * blacklist, or reloads the config. Every reply is built from lang.* entries, with the
 * [Target_Name], [Player_Name], [Reason] and [Reasons] placeholders filled in.
 */
package top.cyrebex.ss;

import java.util.List;

import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ReportSystem implements CommandExecutor {
	@Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if (command.getName().equalsIgnoreCase("report")) {
			// The wrong number of arguments shows the usage text; a sender who is not a player
			// gets nothing at all.
			if (args.length != 2) {
				if (!(sender instanceof Player)) { return true; }
				Player p = (Player) sender;
				ShowMsg(p, "reportmsg", "", "");
				return true;
			}
			if (!(sender instanceof Player)) { return true; }
			Player p = (Player) sender;
			Player target = Main.plugin.getServer().getPlayer(args[0]);
			if (target == null) {
            	ShowMsg(p, "dontonline", "", "");
            	return true;
            } 
			// The blacklist is checked against the reporter's exact name, so case matters.
			List<String> list = Main.plugin.getConfig().getStringList("setting.blacklist");
			if (list.contains(p.getName())) {
				ShowMsg(p, "blacklist", "", "");
            	return true;
            } 
			// For example, "hack,spam" becomes two keys and takes the multi-reason path, while a
			// single key skips to the lookup below.
			String[] reasons = args[1].split(",");
			if (reasons.length != 1) {
				for(int x = 0; x < reasons.length; x++) {
					// Rejects the whole report if any piece is empty (as in "hack,,spam"), has no
					// setting.reason entry, or has the value "[null]".
					if(reasons[x].equalsIgnoreCase("") || Reason(reasons[x].toLowerCase()) == null || Reason(reasons[x].toLowerCase()).equalsIgnoreCase("[null]")) {
						ShowMsg(p, "noreportmsg", "", "");
						return true;
					}
				}
				ShowMsgs(p, "msg", target.getName(), reasons);
				Void.AdminMsg(getMsg(p.getName(),target.getName(), reasons));
				return true;
			}
			// A single reason only has to exist under setting.reason and is lowercased before it
			// is looked up.
			if (Main.plugin.getConfig().getString("setting.reason."+args[1].toLowerCase()) != null) {
				ShowMsg(p, "msg", target.getName(), args[1].toLowerCase());
				Void.AdminMsg(getMsg(p.getName(),target.getName(), args[1].toLowerCase()));
            	return true;
			}
			ShowMsg(p, "noreportmsg", "", "");
			return true;
        }
		if (command.getName().equalsIgnoreCase("radmin")) {
			if (!(sender instanceof Player)) { return true; }
			Player p = (Player) sender;
			// Every /radmin action requires report.admin.
			if (!sender.hasPermission("report.admin")) {
				ShowMsg(p, "dontcommand", "", "");
				return true;
			}
			if (args.length == 2) {
				if (args[0].equalsIgnoreCase("ban")) {
					OfflinePlayer offline = Main.plugin.getServer().getOfflinePlayer(args[1]);
					// Names the server has never seen are refused before the blacklist is touched.
					if (!offline.hasPlayedBefore()) {
						ShowMsg(p, "noplayer", "", "");
						return true;
					}
					List<String> list = Main.plugin.getConfig().getStringList("setting.blacklist");
					if (list.contains(args[1])) {
						ShowMsg(p, "yesblacklist", "", "");
						return true;
					}
					// The name is stored exactly as typed, and contains matches case exactly, so
					// the same player in different case can be listed twice.
					list.add(args[1]);
					Main.plugin.getConfig().set("setting.blacklist", list);
					Main.plugin.saveConfig();
					Main.plugin.reloadConfig();
					ShowMsg(p, "radminbanmsg", offline.getName(), "");
					return true;
				}
				if (args[0].equalsIgnoreCase("reload")) {
					// Reload also requires op. A non-op falls through the unban check to the usage
					// message.
					if (p.hasPermission("report.admin") && p.isOp()){
						Main.plugin.saveDefaultConfig();
						Main.plugin.reloadConfig();
						Main.plugin.saveConfig();
						p.sendMessage("Reloaded Configuation Successfully");
						return true;
					}
				}
				if (args[0].equalsIgnoreCase("unban")) {
					OfflinePlayer offline = Main.plugin.getServer().getOfflinePlayer(args[1]);
					if (!offline.hasPlayedBefore()) {
						ShowMsg(p, "noplayer", "", "");
						return true;
					}
					List<String> list = Main.plugin.getConfig().getStringList("setting.blacklist");
					if (!list.contains(args[1])) {
						ShowMsg(p, "noblacklist", "", "");
						return true;
					}
					// Only an entry that matches exactly is removed.
					list.remove(args[1]);
					Main.plugin.getConfig().set("setting.blacklist", list);
					Main.plugin.saveConfig();
					Main.plugin.reloadConfig();
					ShowMsg(p, "radminunbanmsg", offline.getName(), "");
					return true;
				}
			}
			// Any other argument pattern shows the /radmin usage text.
			ShowMsg(p, "radminmsg", "", "");
			return true;
		}
		// Returning false for an unhandled command makes Bukkit show its usage.
		return false;
    }
	/**
	 * The keys reportmsg and msg read multi-line lists; any other key reads a single lang.<msg>
	 * string. Colour codes & are turned into § in every case.
	 */
	public void ShowMsg(Player p, String msg, String Target_Name, String Reason) {
		if(msg.equalsIgnoreCase("reportmsg")) {
			List<String> list = Main.plugin.getConfig().getStringList("lang.reportmsg");
			for(int x = 0; x < list.size(); x++) {
				p.sendMessage(list.get(x).replace("&", "§").replace("[Reasons]", Reason("all")));
			}
			return;
		}
		if(msg.equalsIgnoreCase("msg")) {
			List<String> list = Main.plugin.getConfig().getStringList("lang.msg");
			for(int x = 0; x < list.size(); x++) {
				p.sendMessage(list.get(x).replace("&", "§").replace("[Target_Name]", Target_Name).replace("[Reason]", Reason(Reason)).replace("[Player_Name]", p.getName()));
			}
			return;
		}
		p.sendMessage(Main.plugin.getConfig().getString("lang."+msg).replace("&", "§").replace("[Target_Name]", Target_Name).replace("[Player_Name]", p.getName()).replace("[Reason]", Reason(Reason)).replace("[Reasons]", Reason("all")));
    }
	public String getMsg(String Player_Name, String Target_Name, String Reason) {
		return Main.plugin.getConfig().getString("lang.adminmsg").replace("[Target_Name]", Target_Name).replace("&", "§").replace("[Player_Name]", Player_Name).replace("[Reason]", Reason(Reason)).replace("[Reasons]", Reason("all"));
	}
	/**
	 * Same as the single-reason version, except that [Reason] becomes the bracketed list from
	 * Reasons.
	 */
	public String getMsg(String Player_Name, String Target_Name, String[] Reason) {
		return Main.plugin.getConfig().getString("lang.adminmsg").replace("[Target_Name]", Target_Name).replace("&", "§").replace("[Player_Name]", Player_Name).replace("[Reason]", Reasons(Reason)).replace("[Reasons]", Reason("all"));
	}
	/**
	 * Unlike ShowMsg for msg, this does not fill in [Player_Name].
	 */
	public void ShowMsgs(Player p, String msg, String Target_Name, String[] Reason) {
		List<String> list = Main.plugin.getConfig().getStringList("lang.msg");
		for(int x = 0; x < list.size(); x++) {
			p.sendMessage(list.get(x).replace("&", "§").replace("[Target_Name]", Target_Name).replace("[Reason]", Reasons(Reason)));
		}
		return;
	}
	/**
	 * With "all", every setting.reason value is joined with commas and the trailing comma is cut
	 * off, so values X and Y give "X,Y," and then "X,Y". Because of this, a reason key named all
	 * cannot be looked up on its own.
	 */
	public String Reason(String msg) {
		if(msg.equalsIgnoreCase("all")) {
			String m = "";
			for(String c : Main.plugin.getConfig().getConfigurationSection("setting.reason").getKeys(false)) {
				m = m + Main.plugin.getConfig().getString("setting.reason." + c) + ",";
			}
			return m.substring(0, m.length()-1);
		}
		return Main.plugin.getConfig().getString("setting.reason."+msg);
    }
	/**
	 * Each key is lowercased and mapped to its value, so ["Hack","spam"] with values X and Y gives
	 * "[X,Y]". A missing key adds the text "null" through string concatenation.
	 */
	public String Reasons(String[] msg) {
		String s = "";
		for(int x = 0; x < msg.length; x++) {
			s = s + Main.plugin.getConfig().getString("setting.reason."+msg[x].toLowerCase()) + ",";
		}
		return "[" + s.substring(0, s.length()-1) + "]";
    }
}
