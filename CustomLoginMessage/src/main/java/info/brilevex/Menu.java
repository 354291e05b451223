/*
 * Builds the main nine-slot plugin menu and handles clicks in it: the clock in the middle slot
 * opens the first-join items window, and the redstone block at the right end reloads the
 * configuration. Each constructor call creates a new FirstJoin window and replaces the static menu
 * and fj fields, which both openMenu methods and the click handler read. Clicks are told apart by
 * item type only, and every click in the menu is cancelled so nothing can be taken out.
 */
package info.brilevex;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;

public class Menu implements Listener {
    public static Inventory menu;
    
    public static FirstJoin fj;

    public Menu(Plugin plugin) {
    	fj = new FirstJoin(plugin);
    
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    
        // Slot 4 gets this clock, slot 8 the reload block, and slots 0 to 3 and 5 to 7 plain black
        // panes.
        ItemStack firstJoinItem = new ItemStack(Material.CLOCK, 1);
        ItemMeta cm = firstJoinItem.getItemMeta();
        cm.setDisplayName("§a§lFirst Join Item §7(§c§lUnavailable§7) §7Only show");
        firstJoinItem.setItemMeta(cm);
    
        ItemStack reloadItem = new ItemStack(Material.REDSTONE_BLOCK, 1);
        ItemMeta rm = reloadItem.getItemMeta();
        List<String> lores = new ArrayList<String>();
        lores.add("§7§lThis will reload the plugin.");
        rm.setDisplayName("§c§lReload the plugin");
        rm.setLore(lores);
        reloadItem.setItemMeta(rm);
        menu = Bukkit.createInventory(null, 9, "§c§lCustomLoginMessage");
        menu.setItem(0, new ItemStack(Material.BLACK_STAINED_GLASS_PANE, 1));
        menu.setItem(1, new ItemStack(Material.BLACK_STAINED_GLASS_PANE, 1));
        menu.setItem(2, new ItemStack(Material.BLACK_STAINED_GLASS_PANE, 1));
        menu.setItem(3, new ItemStack(Material.BLACK_STAINED_GLASS_PANE, 1));
        menu.setItem(4, firstJoinItem);
        menu.setItem(5, new ItemStack(Material.BLACK_STAINED_GLASS_PANE, 1));
        menu.setItem(6, new ItemStack(Material.BLACK_STAINED_GLASS_PANE, 1));
        menu.setItem(7, new ItemStack(Material.BLACK_STAINED_GLASS_PANE, 1));
        menu.setItem(8, reloadItem);
    
    }

    /**
     * Casts without a check, so the sender has to be a player.
     */
    public void openMenu(CommandSender sender) {
        ((Player)sender).openInventory(menu);
    }

    public static void openMenu(Player player) {
        player.openInventory(menu);
    }

    @EventHandler()
    public void onInventoryClick(InventoryClickEvent event) {
        Player player = (Player)event.getWhoClicked();
        ItemStack clickedItem = event.getCurrentItem();
        Inventory clickedInventory = event.getInventory();
        // This is an identity check, so clicks in any other inventory, including the first-join
        // window, are left to their own handlers.
        if (clickedInventory != menu)
            return;
        // Clicks outside the window or on empty slots carry no item
        if (clickedItem == null) {
            event.setCancelled(true);
            return;
        }
        if (clickedItem.getType() == Material.CLOCK) {
            player.closeInventory();
            player.openInventory(fj.firstJoin);
        } else if (clickedItem.getType() == Material.REDSTONE_BLOCK) {
            new ClmReload().reload(player);
            player.closeInventory();
        }
        // Cancelling after the branches keeps the panes and buttons in place whichever item was
        // clicked.
        event.setCancelled(true);
    
    }

}
