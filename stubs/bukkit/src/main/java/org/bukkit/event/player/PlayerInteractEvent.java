// Stand-in for Bukkit's PlayerInteractEvent: a player interacts.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class PlayerInteractEvent extends Event {
    public PlayerInteractEvent(Player player) {
        super(player);
    }
}
