// Stand-in for Bukkit's Player, given no permissions.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.inventory.Inventory;

public record Player(String getName, Location getLocation, boolean isOnline, Inventory getInventory) {
    public UUID getUniqueId() { return UUID.nameUUIDFromBytes(getName.getBytes()); }
    /**
     * Always false here, so every permission check fails.
     */
    public boolean hasPermission(String permission) { return false; }

    public void sendMessage(String message) { System.out.println("To " + getName + ": " + message); }
    public void setCompassTarget(Location target) { System.out.println(getName + "'s compass points to " + target); }
}
