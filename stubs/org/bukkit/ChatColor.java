// Stand-in for Bukkit's ChatColor: translates '&' colour codes.
package org.bukkit;

import java.util.regex.Pattern;

public class ChatColor {
    public static String translateAlternateColorCodes(char altChar, String text) {
        return text.replaceAll(Pattern.quote("" + altChar) + "(?=[0-9a-fk-or])", "\u00a7");
    }
}
