/*
 * Builds a 45-slot window that shows the first-join items from item.yml, with fixed controls in
 * slots 41 to 44, and handles clicks in it. The constructor registers the click listener on the
 * given plugin and fills the window once, so later item.yml changes appear only in a newly built
 * instance. Clicks are recognised by comparing the clicked stack with freshly built copies of the
 * control items. Back reopens the main menu, Confirm closes the window with a notice, and
 * Unavailable just blocks the click.
 */
package info.brilevex;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;

public class FirstJoin implements Listener {

    /**
     * Compared by identity in onInventoryClick, so only clicks in this exact window instance are
     * handled.
     */
    public Inventory firstJoin;
    
    public static CustomLoginMessage clm = CustomLoginMessage.plugin;

    public FirstJoin(Plugin plugin) {
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    
        // 45 slots make five rows of nine, and the last four slots, 41 to 44, hold the controls.
        firstJoin = Bukkit.createInventory(null, 45, "§6§l§mSet §b§lShow items");
    
        ItemStack Unavailable = new ItemStack(Material.BARRIER);
        ItemMeta umeta = Unavailable.getItemMeta();
        umeta.setDisplayName("§c§lUnavailable");
        Unavailable.setItemMeta(umeta);
    
        ItemStack Confirm = new ItemStack(Material.LIME_STAINED_GLASS_PANE);
        ItemMeta cmeta = Confirm.getItemMeta();
        cmeta.setDisplayName("§a§lConfirm");
        Confirm.setItemMeta(cmeta);
    
        ItemStack Back = new ItemStack(Material.RED_STAINED_GLASS_PANE);
        ItemMeta bmeta = Back.getItemMeta();
        bmeta.setDisplayName("§c§lBack");
        Back.setItemMeta(bmeta);
    
        // Items go in before the controls, so an item.yml entry aimed at slots 41 to 44 is
        // overwritten; an entry for slot 43, for example, always ends up as Back.
        showItems();
    
        firstJoin.setItem(41, Unavailable);
        firstJoin.setItem(42, Unavailable);
        firstJoin.setItem(43, Back);
        firstJoin.setItem(44, Confirm);
    
    }

    @EventHandler()
    public void onInventoryClick(InventoryClickEvent event) {
        ItemStack clickedItem = event.getCurrentItem();
        Inventory clickedInventory = event.getInventory();
        if (clickedInventory != firstJoin)
            return;
        ItemStack Unavailable = new ItemStack(Material.BARRIER);
        ItemMeta umeta = Unavailable.getItemMeta();
        umeta.setDisplayName("§c§lUnavailable");
        Unavailable.setItemMeta(umeta);
        ItemStack Confirm = new ItemStack(Material.LIME_STAINED_GLASS_PANE);
        ItemMeta cmeta = Confirm.getItemMeta();
        cmeta.setDisplayName("§a§lConfirm");
        Confirm.setItemMeta(cmeta);
        ItemStack Back = new ItemStack(Material.RED_STAINED_GLASS_PANE);
        ItemMeta bmeta = Back.getItemMeta();
        bmeta.setDisplayName("§c§lBack");
        Back.setItemMeta(bmeta);
        // When the current item is null, the equals call throws and the catch leaves the click
        // alone.
        try {
            // ItemStack equality covers type, amount and meta, so these display names must match
            // the constructor's exactly.
            if (clickedItem.equals(Unavailable)) {
                event.setCancelled(true);
                return;
            }
            if (clickedItem.equals(Confirm)) {
            	
                event.setCancelled(true);
                event.getWhoClicked().closeInventory();
                event.getWhoClicked().sendMessage("§8Coming soon...");
                return;
                
            } if (clickedItem.equals(Back)) {
            	
                event.setCancelled(true);
                new Menu(clm).openMenu(event.getWhoClicked());
                return;
            
            }
        } catch (Exception ign) {}
    }

    public void confirm() {
        for (int i = 0; i < this.firstJoin.getSize(); i++) {
            ItemStack invItem = this.firstJoin.getItem(i);
            saveToFile(invItem);
        }
    }

    public void saveToFile(ItemStack is) {}

    public void showItems() {
    	
        int index = 0;
        int slotCount = 0;
        String itemName = "";
        int itemCount = 0;
        String name = "";
        List<String> loreList = new ArrayList<String>();
        // Follows the same walk as CustomLoginMessage.getFirstJoin, but over indexes 0 to 45 and
        // into this window. It stops at the first entry without an item or name and skips unknown
        // material names.
        for (index = 0; index <= 45; index++) {
        	
            slotCount = clm.itemConfig.getInt("FirstJoin.Items." + index + ".slot");
            itemName = clm.itemConfig.getString("FirstJoin.Items." + index + ".item");
            itemCount = clm.itemConfig.getInt("FirstJoin.Items." + index + ".count");
            name = clm.itemConfig.getString("FirstJoin.Items." + index + ".name");
            loreList = clm.itemConfig.getStringList("FirstJoin.Items." + index + ".lore");
            
            if (itemName == null || name == null)
                break;
            if (Material.getMaterial(itemName) == null)
                continue;
            
            ItemStack is = new ItemStack(Material.getMaterial(itemName), itemCount);
            ItemMeta im = is.getItemMeta();
            im.setDisplayName(name);
            im.setLore(loreList);
            is.setItemMeta(im);
            this.firstJoin.setItem(slotCount, is);
        }
    }
    
}
