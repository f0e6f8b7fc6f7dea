// Stand-in for Bukkit's Inventory.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.Map;

public class Inventory extends ArrayList<ItemStack> {
    private final int slots;

    public Inventory(int slots) { this.slots = slots; }

    public Map<Integer, ItemStack> addItem(ItemStack item) {
        // No stacking: each item fills one slot.
        return size() < slots && add(item) ? Map.of() : Map.of(0, item);
    }
}
