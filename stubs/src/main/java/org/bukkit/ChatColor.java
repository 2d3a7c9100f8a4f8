// Stand-in for the Bukkit API: the colours this plug-in uses, as section-sign codes.
package org.bukkit;

public enum ChatColor {
	DARK_GREEN('2'), BLUE('9'), RED('c'), YELLOW('e');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00A7" + code;
	}

	public static String stripColor(String text) {
		return text.replaceAll("\u00A7.", "");
	}
}
