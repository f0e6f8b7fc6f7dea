// Stand-in for a Minecraft world.
package org.bukkit;

import java.util.HashMap;

import org.bukkit.block.Block;
import org.bukkit.inventory.ItemStack;

public class World extends HashMap<String, Block> {
    public String getName() { return "world"; }

    /**
     * Only prints; Bukkit spawns an item entity there.
     */
    public void dropItemNaturally(Location location, ItemStack item) { System.out.println(item + " dropped at " + location); }
    public void strikeLightningEffect(Location location) { System.out.println("Lightning at " + location); }
}
