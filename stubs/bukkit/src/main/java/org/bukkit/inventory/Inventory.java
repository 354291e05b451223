// Stand-in for a Bukkit inventory: a titled row of slots.
package org.bukkit.inventory;

/**
 * A class here; in Bukkit, Inventory is an interface.
 */
public class Inventory {
    private final String title;
    private final ItemStack[] items;

    public Inventory(int size, String title) {
        this.title = title;
        this.items = new ItemStack[size];
    }

    public int getSize() {
        return items.length;
    }

    public ItemStack getItem(int slot) {
        return items[slot];
    }

    public void setItem(int slot, ItemStack item) {
        items[slot] = item;
    }

    @Override
    public String toString() {
        return "\"" + title + "\" (" + items.length + " slots)";
    }
}
