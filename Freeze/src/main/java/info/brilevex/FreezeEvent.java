package info.brilevex;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.plugin.Plugin;

/**
 * Cancels the listed player actions for any name in the frozen list and tells the player the
 * action was blocked.
 */
public class FreezeEvent implements Listener {
	
	/**
	 * Constructor for event freezing player.
	 * And this constructor can be registered as events
	 * 
	 * @param plugin - the plugin to register the events for
	 */
	public FreezeEvent(Plugin plugin) {
		// Registering in the constructor means creating an instance is enough to activate every
		// handler below.
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}
	
	/**
	 * Event for player walks.
	 * 
	 * @param event
	 */
	
	@EventHandler
	public void onPlayerWalk(PlayerMoveEvent event) {
		// Every move is cancelled, including head turns, and the message is sent on each move
		// event, so a frozen player receives it repeatedly.
		if (this.checkForFreeze(event.getPlayer().getName())) {
			event.setCancelled(true);
			event.getPlayer().sendMessage(Freeze.config.getString("Message.PlayerTried"));
		}
	}
	
	/**
	 * Event for player drops inventory items.
	 * 
	 * @param event
	 */
	
	@EventHandler
	public void onItemDrop(PlayerDropItemEvent event) {
		if (this.checkForFreeze(event.getPlayer().getName())) {
			event.setCancelled(true);
			event.getPlayer().sendMessage(Freeze.config.getString("Message.PlayerTried"));
		}
	}
	
	/**
	 * Event for player clicks in inventory.
	 * 
	 * @param event
	 */
	
	@EventHandler
	public void onInventoryClick(InventoryClickEvent event) {
		if (this.checkForFreeze(event.getWhoClicked().getName())) {
			event.setCancelled(true);
			event.getWhoClicked().sendMessage(Freeze.config.getString("Message.PlayerTried"));
		}
	}
	
	/**
	 * Event for player chats.
	 * 
	 * @param event
	 */
	
	@EventHandler
	public void onPlayerChat(AsyncPlayerChatEvent event) {
		// Runs on a chat thread rather than the main server thread; the shared list is
		// copy-on-write, so it can be read here while a command changes it.
		if (this.checkForFreeze(event.getPlayer().getName())) {
			event.setCancelled(true);
			event.getPlayer().sendMessage(Freeze.config.getString("Message.PlayerTried"));
		}
	}
	
	/**
	 * Event for player placing blocks.
	 * 
	 * @param event
	 */
	
	@EventHandler
	public void onBlockPlace(BlockPlaceEvent event) {
		if (this.checkForFreeze(event.getPlayer().getName())) {
			event.setCancelled(true);
			event.getPlayer().sendMessage(Freeze.config.getString("Message.PlayerTried"));
		}
	}
	
	/**
	 * Event for player breaking blocks.
	 * 
	 * @param event
	 */
	
	@EventHandler
	public void onBlockBreak(BlockBreakEvent event) {
		if (this.checkForFreeze(event.getPlayer().getName())) {
			event.setCancelled(true);
			event.getPlayer().sendMessage(Freeze.config.getString("Message.PlayerTried"));
		}
	}
	
	/**
	 * Event for executing command when players are frozen.
	 * 
	 * @param event
	 */
	
	@EventHandler
	public void onPlayerCommand(PlayerCommandPreprocessEvent event) {
		if (this.checkForFreeze(event.getPlayer().getName())) {
			event.setCancelled(true);
			event.getPlayer().sendMessage(Freeze.config.getString("Message.PlayerTried"));
		}
	}
	
	/**
	 * Event for player attack entities.
	 * 
	 * @param event
	 */
	
	@EventHandler
	public void onPlayerAttack(EntityDamageByEntityEvent event) {
		// The damager may be any entity, such as a projectile, whose name is matched against
		// player names.
		if (this.checkForFreeze(event.getDamager().getName())) {
			event.setCancelled(true);
			// Non-player entities receive the message too; for them sendMessage typically has no
			// visible effect.
			event.getDamager().sendMessage(Freeze.config.getString("Message.PlayerTried"));
		}
	}
	
	/**
	 * Event for interact with blocks.
	 * 
	 * @param event
	 */
	
	@EventHandler
	public void onPlayerInteract(PlayerInteractEvent event) {
		if (this.checkForFreeze(event.getPlayer().getName())) {
			event.setCancelled(true);
			event.getPlayer().sendMessage(Freeze.config.getString("Message.PlayerTried"));
		}
	}
	
	/**
	 * Method checker for frozen players
	 * 
	 * @param name - Players name
	 * @return if name are same with the Strings in ```Freeze.frozenList``` returns true
	 */
	
	public boolean checkForFreeze(String name) {
		// Linear scan; cost grows with the number of frozen players and runs on every handled
		// event.
		for (String frozenName : Freeze.frozenList) {
			if (name.equals(frozenName)) {
				return true;
			}
		}
		return false;
	}
}
