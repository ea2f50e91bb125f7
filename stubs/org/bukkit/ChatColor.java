// Stand-in for Bukkit's ChatColor
package org.bukkit;

public class ChatColor {

    public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
        return textToTranslate.replaceAll("[" + altColorChar + "](?=[0-9A-FK-ORa-fk-or])", "\u00A7");
    }
}
