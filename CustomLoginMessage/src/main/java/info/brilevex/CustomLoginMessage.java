/*
 * Sets the plugin up on enable: it saves default settings, loads item.yml, wires /clm and, when
 * PlaceholderAPI is present, listens for joins and quits. Join and quit messages are built as
 * prefix plus message text from config and run through PlaceholderAPI for the player. The text is
 * chosen by whether the player has played before, and a first join also fills inventory slots from
 * item.yml. The static plugin field and the config and itemConfig fields are the state that the
 * command, menu and window classes read.
 */
package info.brilevex;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

public class CustomLoginMessage extends JavaPlugin implements Listener {

    protected static final String VERSION = "1.4.0";
    protected FileConfiguration config;
    protected File itemConfigFile;
    protected FileConfiguration itemConfig;
    
    /**
     * Set first thing in onEnable, because other classes copy it into their own fields when they
     * load, so it must be assigned before they are created.
     */
    public static CustomLoginMessage plugin;

    @Override
    public void onEnable() {

        plugin = this;
        
        config = getConfig();
        // With copyDefaults on, the saveConfig below writes any missing keys from the bundled
        // defaults into config.yml.
        config.options().copyDefaults(true);
        createItemConfig();
        
        saveConfig();

        getCommand("clm").setExecutor(new Clm());

        if (Bukkit.getPluginManager().getPlugin("PlaceholderAPI") != null) {
            Bukkit.getLogger().info("[CustomLoginMessage] Plugin was successfully hooked to PlaceholderAPI!");
            Bukkit.getLogger().info("[CustomLoginMessage] CustomLoginMessage Ver." + VERSION + "Successfully Enabled");
            getServer().getPluginManager().registerEvents(this, this);
        } else {
            // Without PlaceholderAPI the enable fails here, after /clm is already wired but before
            // the join and quit listeners are registered.
            throw new RuntimeException("[CustomLoginMessage] Plugin wasn't finds to PlaceholderAPI!");
        }
    
    }
    
    private void createItemConfig() {
    	
        itemConfigFile = new File(getDataFolder(), "item.yml");
        
        // item.yml is copied out of the plugin jar only when absent, so an edited copy on disk is
        // kept.
        if (!itemConfigFile.exists()) {
        	itemConfigFile.getParentFile().mkdirs();
        	saveResource("item.yml", false);
         }

        itemConfig = new YamlConfiguration();
        try {
        	itemConfig.load(itemConfigFile);
        } catch (IOException | InvalidConfigurationException e) {
        	// On a read or parse failure the error is printed and itemConfig stays empty, so
        	// getFirstJoin hands out nothing.
        	e.printStackTrace();
        }
    }
    
    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent event) {
        
        // EnablePlugin is read from the config field while the text comes from getConfig(), and
        // both are the same object after a reload.
        if(config.getBoolean("EnablePlugin") == true) {
        
            if (!event.getPlayer().hasPlayedBefore()) {
                String loginMessage = getConfig().getString("Prefix.Join") + getConfig().getString("Join.FirstMessage");
                loginMessage = PlaceholderAPI.setPlaceholders(event.getPlayer(), loginMessage);
                event.setJoinMessage(loginMessage);
                getFirstJoin(event.getPlayer());
            } else {
                String loginMessage = getConfig().getString("Prefix.Join") + getConfig().getString("Join.NormalMessage");
                loginMessage = PlaceholderAPI.setPlaceholders(event.getPlayer(), loginMessage);
                event.setJoinMessage(loginMessage);
            }
        
        }
    
    }
    
    @EventHandler
    public void onPlayerQuit(PlayerQuitEvent event) {
        
        if(config.getBoolean("EnablePlugin") == true) {
        
            if (!event.getPlayer().hasPlayedBefore()) {
                String logoutMessage = getConfig().getString("Prefix.Quit") + getConfig().getString("Quit.FirstMessage");
                logoutMessage = PlaceholderAPI.setPlaceholders(event.getPlayer(), logoutMessage);
                // The built-in quit line is replaced by an empty string, and the message is sent
                // to each online player instead.
                event.setQuitMessage("");
                for (Player p : getServer().getOnlinePlayers())
                    p.sendMessage(logoutMessage);
            } else {
                String logoutMessage = getConfig().getString("Prefix.Quit") + getConfig().getString("Quit.NormalMessage");
                logoutMessage = PlaceholderAPI.setPlaceholders(event.getPlayer(), logoutMessage);
                event.setQuitMessage("");
                for (Player p : getServer().getOnlinePlayers())
                    p.sendMessage(logoutMessage);
            }
        
        }
    
    }
    
    /**
     * Walks the item.yml entries FirstJoin.Items.0 up to .40 and puts each one into the player's
     * inventory at its slot, replacing what is there. The walk ends at the first index lacking an
     * item or name, so with entries 0, 1 and 2 the check at index 3 stops it, and a missing slot
     * reads as 0. Item names must match Material constant names exactly, such as DIAMOND_SWORD.
     */
    public void getFirstJoin(Player player) {
    	
    	int index = 0;
    	int slotCount = 0;
    	String itemName = "";
    	int itemCount = 0;
    	String name = "";
    	List<String> loreList = new ArrayList<String>();
    	
    	for(index = 0; index <= 40; index++) {
    		
            slotCount = itemConfig.getInt("FirstJoin.Items." + index + ".slot");
            itemName = itemConfig.getString("FirstJoin.Items." + index + ".item");
            itemCount = itemConfig.getInt("FirstJoin.Items." + index + ".count");
            name = itemConfig.getString("FirstJoin.Items." + index + ".name");
            loreList = itemConfig.getStringList("FirstJoin.Items." + index + ".lore");
            
            if(itemName == null || name == null) {
            	break;
            }
            
            // An entry with an unknown material name is skipped, so the others are still given.
            if(Material.getMaterial(itemName) == null) {
            	continue;
            }
            
            //Get ItemStack
    		ItemStack itemGive = new ItemStack(Material.getMaterial(itemName), itemCount);
    		ItemMeta metaGive = itemGive.getItemMeta();
    		metaGive.setDisplayName(name);
    		metaGive.setLore(loreList);
    		itemGive.setItemMeta(metaGive);
    		player.getInventory().setItem(slotCount, itemGive);
    		
    	}
    	
    }

}
