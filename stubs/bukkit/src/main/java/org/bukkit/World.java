// Stand-in for a Bukkit world: spawned particles are printed.
package org.bukkit;

import java.io.PrintStream;

public class World {
    private final String name;
    private final PrintStream out;

    public World(String name, PrintStream out) {
        this.name = name;
        this.out = out;
    }

    public void spawnParticle(Particle particle, Location location, int count) {
        out.println("* " + count + " " + particle + " at " + location + " in " + name);
    }
}
