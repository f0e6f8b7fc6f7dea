// Stand-in for Bukkit's Block.
package org.bukkit.block;

import org.bukkit.Material;

public class Block {
    private Material type = Material.AIR;
    private Chest chest;

    public Material getType() { return type; }
    /**
     * Null for non-chest blocks; Bukkit always returns a BlockState.
     */
    public Chest getState() { return chest; }

    public void setType(Material type) {
        this.type = type;
        chest = type == Material.CHEST ? new Chest() : null;
    }

    @Override
    public String toString() { return type + (chest == null ? "" : " " + chest); }
}
