// Stand-in for Bukkit's Location.
package org.bukkit;

import org.bukkit.block.Block;

public class Location {
    private final World world;
    /**
     * Whole-number coordinates here; Bukkit's Location stores doubles.
     */
    private int x, y, z;

    public Location(World world, int x, int y, int z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public World getWorld() { return world; }
    public int getBlockX() { return x; }
    public int getBlockY() { return y; }
    public int getBlockZ() { return z; }
    public void setY(int y) { this.y = y; }
    public Block getBlock() { return world.computeIfAbsent(toString(), position -> new Block()); }

    @Override
    public String toString() { return x + "," + y + "," + z; }
}
