// Stand-in for the Minecraft server.
package org.bukkit;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
    private Listener listener;
    private final Map<Runnable, Long> tasks = new HashMap<>();

    public void load(File pluginsFolder) throws Exception {
        Map<String, String> description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) Class.forName(description.get("main")).getConstructor().newInstance();
        plugin.init(this, new File(pluginsFolder, description.get("name")));
        plugin.onEnable();
    }

    public Server getPluginManager() { return this; }
    public Server getScheduler() { return this; }
    /**
     * Keeps only the latest listener, where Bukkit keeps every registered one.
     */
    public void registerEvents(Listener listener, JavaPlugin plugin) { this.listener = listener; }
    public void runTaskLater(JavaPlugin plugin, Runnable task, long delay) { tasks.put(task, delay); }

    public void callEvent(Object event) throws Exception {
        for (Method method : listener.getClass().getMethods()) {
            // Handlers run in no set order and priority is ignored, unlike Bukkit, which calls
            // them by EventPriority.
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
                method.invoke(listener, event);
            }
        }
    }

    /**
     * Time passes only here: each task's delay drops by the ticks, and it runs once at zero or
     * below.
     */
    public void tick(int ticks) {
        for (Runnable task : List.copyOf(tasks.keySet())) {
            if (tasks.merge(task, (long) -ticks, Long::sum) <= 0) {
                tasks.remove(task);
                task.run();
            }
        }
    }

    // The example: a player dies below the world and respawns, twice.
    public static void main(String[] args) throws Exception {
        Server server = new Server();
        server.load(new File(args.length > 0 ? args[0] : "plugins"));
        Player player = new Player("Steve", new Location(new World(), 5, -10, 7), true, new Inventory(36));
        List<ItemStack> drops = new ArrayList<>();
        for (Material item : List.of(Material.DIAMOND, Material.BREAD)) {
            drops.add(new ItemStack(item));
            server.callEvent(new PlayerDeathEvent(player, drops, false));
            server.callEvent(new PlayerRespawnEvent(player));
            server.tick(10);
        }
        System.out.println("World: " + player.getLocation().getWorld() + "\nDrops left: " + drops + "\nInventory: " + player.getInventory());
    }
}
