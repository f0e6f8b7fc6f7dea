/*
 * Runs the stub server's scripted example in a new temporary plugins folder, captures everything
 * printed to standard output and returns it for substring checks.
 */
package com.mirerex.gravelite;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;
import org.junit.Test;

public class GraveLiteTest {
    private String example(String config) throws Exception {
        Path plugins = Files.createTempDirectory(null);
        // An empty string writes nothing, so no GraveLite/config.yml exists before the run.
        if (!config.isEmpty()) {
            Files.writeString(Files.createDirectory(plugins.resolve("GraveLite")).resolve("config.yml"), config);
        }
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed));
        Server.main(new String[] {plugins.toString()});
        return printed.toString();
    }

    @Test
    public void enableKeepsAnEditedConfigAndReadsIt() throws Exception {
        // Holds only if both items are still in the drops list at the end; the stub player has no
        // permissions.
        assertTrue(example("require-permission: true").contains("[DIAMOND, BREAD]\nInventory"));
    }

    @Test
    public void deathPutsDropsInGrave() throws Exception {
        String printed = example("");
        assertTrue(printed.contains("Y: 0 Z: 7 in world") && printed.contains("Grave [DIAMOND]}\nDrops left: [BREAD]"));
    }

    @Test
    public void respawnGivesCompassToGrave() throws Exception {
        String printed = example("");
        // The player starts at 5,-10,7, so this expects a target with the same X and Z but Y at 0.
        assertTrue(printed.contains("points to 5,0,7") && printed.contains("Grave Compass ["));
    }
}
