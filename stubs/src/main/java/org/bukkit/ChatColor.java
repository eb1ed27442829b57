// Stand-in for Bukkit's chat colours: the section sign and a code character.
package org.bukkit;

public enum ChatColor {
	DARK_AQUA('3'), GRAY('7'), DARK_GRAY('8'), GREEN('a'), AQUA('b'), RED('c'), YELLOW('e'), WHITE('f'), STRIKETHROUGH('m');

	final char code;

	ChatColor(char code) {
		this.code = code;
	}

	public String toString() {
		return "\u00a7" + code;
	}

	// Turns alt followed by a colour or format code into the section sign.
	public static String translateAlternateColorCodes(char alt, String text) {
		return text.replaceAll(java.util.regex.Pattern.quote("" + alt) + "(?=[0-9a-fk-orA-FK-OR])", "\u00a7");
	}
}
