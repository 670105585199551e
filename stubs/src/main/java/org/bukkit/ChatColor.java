// Stand-in for the Bukkit server API, written from the plugin's own calls; not the real server.
package org.bukkit;

/** Chat formatting codes. */
public final class ChatColor {
	private static final String CODES = "0123456789abcdefklmnor";

	private ChatColor() {
	}

	/** Turns the given char before a colour or format code into the section sign, the code in lower case. */
	public static String translateAlternateColorCodes(char altColorChar, String text) {
		StringBuilder out = new StringBuilder(text);
		for (int i = 0; i + 1 < out.length(); i++) {
			char code = Character.toLowerCase(out.charAt(i + 1));
			if (out.charAt(i) == altColorChar && CODES.indexOf(code) >= 0) {
				out.setCharAt(i, '\u00A7');
				out.setCharAt(i + 1, code);
			}
		}
		return out.toString();
	}
}
