// Stand-in for Bukkit's EntityDamageByEntityEvent: a player attacks another.
package org.bukkit.event.entity;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class EntityDamageByEntityEvent extends Event {
    public EntityDamageByEntityEvent(Player damager) {
        super(damager);
    }

    /**
     * Bukkit's returns an Entity; this always returns the attacking Player.
     */
    public Player getDamager() {
        return getPlayer();
    }
}
