// Stand-in for Bukkit's ChatColor.
package org.bukkit;

public enum ChatColor {
    DARK_RED, RED, GRAY;

    @Override
    public String toString() { return "\u00a7" + "4c7".charAt(ordinal()); }

    public static String translateAlternateColorCodes(char altColorChar, String text) {
        // Only lowercase codes are replaced; Bukkit also accepts uppercase ones.
        return text.replaceAll(altColorChar + "(?=[0-9a-fk-or])", "\u00a7");
    }
}
