// Stand-in for Bukkit's ChatColor
package org.bukkit;

public class ChatColor {

    public static String translateAlternateColorCodes(char code, String text) {
        // Bukkit also lowercases the code letter after the section sign; this stub keeps its case.
        return text.replaceAll("[" + code + "](?=[0-9A-FK-ORa-fk-or])", "\u00A7");
    }
}
