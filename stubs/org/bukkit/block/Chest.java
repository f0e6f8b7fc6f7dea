// Stand-in for Bukkit's Chest.
package org.bukkit.block;

import org.bukkit.inventory.Inventory;

public class Chest {
    private final Inventory inventory = new Inventory(27);
    private String customName;

    public void setCustomName(String customName) { this.customName = customName; }
    public Inventory getInventory() { return inventory; }
    /**
     * Empty here; Bukkit's update writes the state back to the block.
     */
    public void update() {}

    @Override
    public String toString() { return customName + " " + inventory; }
}
