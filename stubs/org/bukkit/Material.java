// Stand-in for Bukkit's Material.
package org.bukkit;

public enum Material {
    AIR, BEDROCK, END_PORTAL, END_PORTAL_FRAME, CHEST, COMPASS, DIAMOND, BREAD
}
