// Stand-in for Bukkit's ItemMeta: an item's display name and lore.
package org.bukkit.inventory.meta;

import java.util.List;
import java.util.Objects;

/**
 * A class here with a public constructor; Bukkit's ItemMeta is an interface.
 */
public class ItemMeta {
    private String displayName;
    private List<String> lore;

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setLore(List<String> lore) {
        this.lore = lore;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ItemMeta && Objects.equals(((ItemMeta) o).displayName, displayName) && Objects.equals(((ItemMeta) o).lore, lore);
    }

    @Override
    public int hashCode() {
        return Objects.hash(displayName, lore);
    }

    @Override
    public String toString() {
        return (displayName == null ? "" : " " + displayName) + (lore == null || lore.isEmpty() ? "" : " " + lore);
    }
}
