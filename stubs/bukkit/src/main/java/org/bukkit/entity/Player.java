// Stand-in for a Bukkit player: a name, an inventory and a place; velocity and opened or closed
// inventories are printed.
package org.bukkit.entity;

import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.util.Vector;

public class Player extends CommandSender {
    private final boolean playedBefore;
    private final Location location;
    private final Inventory inventory;
    private Inventory open;

    public Player(String name, boolean op, boolean playedBefore, Location location, PrintStream out) {
        super(name, op, out);
        this.playedBefore = playedBefore;
        this.location = location;
        this.inventory = new Inventory(41, name + "'s inventory");
    }

    /** True when the name joined in an earlier session. */
    public boolean hasPlayedBefore() {
        return playedBefore;
    }

    public Player getPlayer() {
        return this;
    }

    public String getDisplayName() {
        return getName();
    }

    public UUID getUniqueId() {
        // Always the offline-mode UUID for the name; an online-mode Bukkit server gives the
        // account's UUID.
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + getName()).getBytes(StandardCharsets.UTF_8));
    }

    public Location getLocation() {
        return location;
    }

    public void setVelocity(Vector velocity) {
        out.println("* " + getName() + " velocity " + velocity);
    }

    public Inventory getInventory() {
        return inventory;
    }

    /** The inventory that a click goes to: the one opened, else the player's own. */
    public Inventory getOpenInventory() {
        return open != null ? open : inventory;
    }

    public void openInventory(Inventory inventory) {
        open = inventory;
        out.println("* " + getName() + " opens " + inventory);
    }

    public void closeInventory() {
        if (open != null) out.println("* " + getName() + " closes " + open);
        open = null;
    }
}
