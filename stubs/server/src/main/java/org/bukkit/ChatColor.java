// Stand-in of Bukkit's chat colours: the colour codes come from bungeecord-chat's ChatColor.
package org.bukkit;

public enum ChatColor {
	RED, GREEN, YELLOW, GRAY, DARK_GRAY;

	@Override
	public String toString() {
		return net.md_5.bungee.api.ChatColor.valueOf(name()).toString();
	}

	public static String translateAlternateColorCodes(char altColorChar, String text) {
		return net.md_5.bungee.api.ChatColor.translateAlternateColorCodes(altColorChar, text);
	}
}
