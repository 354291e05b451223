// Stand-in for the TAB plugin and its TABAPI: a plugin named TAB that keeps each player's temporary
// values and prints each change.
package me.neznamy.tab.api;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class TABAPI extends JavaPlugin {
    /** The temporary values, by player and property. */
    public static final Map<UUID, Map<EnumProperty, String>> VALUES = new HashMap<>();

    /**
     * Only stores and logs the value, where TAB also shows it to players.
     */
    public static void setValueTemporarily(UUID uuid, EnumProperty property, String value) {
        if (!value.equals(VALUES.computeIfAbsent(uuid, key -> new EnumMap<>(EnumProperty.class)).put(property, value))) print(uuid, property, "\"" + value + "\"");
    }

    /** Drops the temporary value, so the player's own value shows again. */
    public static void removeTemporaryValue(UUID uuid, EnumProperty property) {
        if (VALUES.containsKey(uuid) && VALUES.get(uuid).remove(property) != null) print(uuid, property, "removed");
    }

    private static void print(UUID uuid, EnumProperty property, String change) {
        String name = uuid.toString();
        for (Player player : Bukkit.getOnlinePlayers()) {
            if (player.getUniqueId().equals(uuid)) name = player.getName();
        }
        Bukkit.getLogger().info("[TAB] " + property + " of " + name + ": " + change);
    }
}
