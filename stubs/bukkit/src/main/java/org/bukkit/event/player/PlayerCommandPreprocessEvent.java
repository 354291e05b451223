// Stand-in for Bukkit's PlayerCommandPreprocessEvent: a player types a command, before it runs.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class PlayerCommandPreprocessEvent extends Event {
    public PlayerCommandPreprocessEvent(Player player) {
        super(player);
    }
}
