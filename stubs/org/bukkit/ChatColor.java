// Stand-in for the Bukkit API.
package org.bukkit;

/**
 * Only six of Bukkit's colours exist here.
 */
public enum ChatColor {
	DARK_RED('4'), RED('c'), YELLOW('e'), GREEN('a'), BLUE('9'), LIGHT_PURPLE('d');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00a7" + code;
	}
}
