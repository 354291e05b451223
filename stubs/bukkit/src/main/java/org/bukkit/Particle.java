// Stand-in for Bukkit's Particle: the particles that the plugins spawn.
package org.bukkit;

public enum Particle {
    EXPLOSION_LARGE, EXPLOSION_HUGE
}
