// Stand-in for Bukkit's Material: the item types that the plugins and their shipped files name.
package org.bukkit;

public enum Material {
    BARRIER, CLOCK, REDSTONE_BLOCK, BLACK_STAINED_GLASS_PANE, LIME_STAINED_GLASS_PANE, RED_STAINED_GLASS_PANE,
    DIAMOND_SWORD, BREAD;

    /** The type of that exact name, or null when there is none. */
    public static Material getMaterial(String name) {
        // Names that Bukkit has but this list lacks give null here.
        try {
            return valueOf(name);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
