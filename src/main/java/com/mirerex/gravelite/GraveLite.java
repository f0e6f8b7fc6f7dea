/*
 * Replaces a player's death drops with a named chest at the death spot, then on respawn can hand
 * them a compass aimed at it. onPlayerDeath builds the chest, moves the items in, clears the
 * event's drops, messages the player and records the spot by UUID in graveLocations. onRespawn
 * reads that entry, so it only acts after a death that produced a chest. Config keys decide the
 * permission check, lightning and the compass.
 */
package com.mirerex.gravelite;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.Chest;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

public class GraveLite extends JavaPlugin implements Listener {

    @Override
    public void onEnable() {
        // Writes the bundled config only if none exists; every later getConfig lookup falls back
        // to inline defaults when a key is missing.
        saveDefaultConfig();
        getServer().getPluginManager().registerEvents(this, this);
        getLogger().info("GraveLite enabled!");
    }

    // Helper to build prefixed message
    private String msg(String path) {
        // A missing message key yields only the prefix, since the fallback is an empty string.
        String prefix = getConfig().getString("messages.prefix", "&8[&7GraveLite&8] &r");
        return ChatColor.translateAlternateColorCodes('&',
                prefix + getConfig().getString("messages." + path, ""));
    }

    /**
     * HIGHEST runs after lower-priority listeners, so their changes to keepInventory or drops are
     * seen here.
     */
    @EventHandler(priority = EventPriority.HIGHEST)
    public void onPlayerDeath(PlayerDeathEvent event) {
        // Respect keepInventory
        if (event.getKeepInventory()) {
            return;
        }

        Player player = event.getEntity();

        if (getConfig().getBoolean("require-permission", false)
                && !player.hasPermission("gravelite.use")) {
            return;
        }

        // Copied because event.getDrops() is cleared below while this list is still being read.
        List<ItemStack> drops = new ArrayList<>(event.getDrops());
        if (drops.isEmpty()) {
            return;
        }

        Location loc = player.getLocation();

        // Clamp Y to the range 0..255
        int y = loc.getBlockY();
        // A death at Y=-10 puts the chest at Y=0, and one at Y=300 puts it at Y=255.
        if (y < 0) {
            y = 0;
        }
        if (y > 255) {
            y = 255;
        }
        loc.setY(y);

        Block block = loc.getBlock();

        // Avoid unbreakable / special blocks (bedrock, end portal, end portal frame, chests)
        Material oldType = block.getType();
        if (oldType == Material.BEDROCK
                || oldType == Material.END_PORTAL
                || oldType == Material.END_PORTAL_FRAME
                || block.getState() instanceof Chest) {
            return; // don't place grave here, let normal drops fall
        }

        // Any other block here is replaced by the chest.
        block.setType(Material.CHEST);

        // Returning here comes before the drops are cleared, so items still fall normally.
        if (!(block.getState() instanceof Chest)) {
            return;
        }

        Chest chest = (Chest) block.getState();
        chest.setCustomName(ChatColor.DARK_RED + player.getName() + "'s Grave");
        // Writes the custom name from the state snapshot back to the block in the world.
        chest.update();

        // Put items into chest, dropping overflow at same coordinates
        for (ItemStack item : drops) {
            if (item == null || item.getType() == Material.AIR) {
                continue;
            }
            // addItem returns whatever did not fit. With 30 full stacks, a 27-slot chest takes 27
            // and the other 3 are dropped at the chest.
            Map<Integer, ItemStack> overflow = chest.getInventory().addItem(item);
            for (ItemStack leftover : overflow.values()) {
                loc.getWorld().dropItemNaturally(loc, leftover);
            }
        }

        // Remove original drops so they don't spawn again
        event.getDrops().clear();

        // Build coords string from (clamped) loc
        String coords = "X: " + loc.getBlockX()
                + " Y: " + loc.getBlockY()
                + " Z: " + loc.getBlockZ();
        String world = loc.getWorld().getName();

        String msg = getConfig().getString(
                "messages.grave-created",
                "&aYour items were placed in a grave at %coords% in %world%"
        );
        // Placeholders are filled before '&' codes are translated.
        msg = msg.replace("%coords%", coords).replace("%world%", world);
        player.sendMessage(ChatColor.translateAlternateColorCodes('&', msg));

        if (getConfig().getBoolean("lightning-strike", true)) {
            // Optional: strike lightning at grave position
            loc.getWorld().strikeLightningEffect(loc);
        }

        // Each death overwrites the previous entry, so only the latest grave is remembered.
        graveLocations.put(player.getUniqueId(), loc);
    }

    // Map to store grave locations for respawning
    private final Map<UUID, Location> graveLocations = new HashMap<>();

    @EventHandler
    public void onRespawn(PlayerRespawnEvent event) {
        Player p = event.getPlayer();
        if (graveLocations.containsKey(p.getUniqueId())) {
            // With give-compass off the entry is never removed here and only the next grave
            // replaces it.
            if (getConfig().getBoolean("give-compass", true)) {
                Location graveLoc = graveLocations.get(p.getUniqueId());

                // Create compass
                ItemStack compass = new ItemStack(Material.COMPASS);
                ItemMeta meta = compass.getItemMeta();
                if (meta != null) {
                    meta.setDisplayName(ChatColor.RED + "Grave Compass");
                    List<String> lore = new ArrayList<>();
                    lore.add(ChatColor.GRAY + "Points to your last death location.");
                    meta.setLore(lore);
                    compass.setItemMeta(meta);
                }

                // Give compass after a short delay
                getServer().getScheduler().runTaskLater(this, () -> {
                    if (p.isOnline()) {
                        p.getInventory().addItem(compass);
                        p.setCompassTarget(graveLoc);
                        // Only X and Z are shown, while the compass target keeps the full
                        // location.
                        p.sendMessage(msg("compass-given").replace("%coords%", graveLoc.getBlockX() + ", " + graveLoc.getBlockZ()));
                    }
                }, 10L);

                graveLocations.remove(p.getUniqueId());
            }
        }
    }
}
