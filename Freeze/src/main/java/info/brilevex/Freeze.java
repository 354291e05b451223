package info.brilevex;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Plugin entry point; holds the shared frozen-name list and the config instance that the command
 * and listener classes read through static fields.
 */
public class Freeze extends JavaPlugin implements Listener {
	protected static Freeze plugin;
	private static String PREFIX;
	private static String VERSION = "1.0.0";
	protected File configFile;
	protected static FileConfiguration config;
	
	/**
	 * Player frozen names.
	 * The players who not frozen is not on here
	 * Copy-on-write, as the chat thread reads it while a command changes it.
	 */
	protected static List<String> frozenList = new CopyOnWriteArrayList<>();
	
	/**
	 * Method that executed when enabling plugins.
	 * Also including loading config.yml 
	 * and registering the ```freeze``` command
	 */
	
	@Override
	public void onEnable() {
		plugin = this;
		new FreezeEvent(plugin);
		// Read from the default config before loadConfig runs, so the prefix comes from the
		// plugin's bundled values rather than the freshly loaded static config.
		PREFIX = getConfig().getString("Message.Prefix");
		if (loadConfig()) {
			getLogger().info(PREFIX + "Configuration successfully activated!");
		}
		getCommand("freeze").setExecutor(new FreezeCmd());
		getLogger().info(PREFIX + getConfig().getString("Message.Activated"));
		getLogger().info(PREFIX + getConfig().getString("Message.Version") + VERSION);
	}
			
	public boolean loadConfig() {
		configFile = new File(this.getDataFolder(), "config.yml");
		
		if (!configFile.exists()) {
			this.saveResource("config.yml", false);
		}
		
		// A new YamlConfiguration replaces the static one each call; on a load failure the
		// plugin's getConfig(), which logs it and holds the bundled messages, is used instead.
		config = new YamlConfiguration();
		try {
			config.load(configFile);
			return true;
		} catch (InvalidConfigurationException e) {
			config = getConfig();
			return false;
		} catch (IOException e) {
			config = getConfig();
			return false;
		}
	}
	
	public boolean reloadConfigfile() {
		configFile = new File(this.getDataFolder(), "config.yml");
		if (!configFile.exists()) {
			this.saveResource("config.yml", false);
			// A freshly copied file is not read into getConfig() here; the next reload picks it
			// up.
			return true;
		}
		this.reloadConfig();
		return true;
	}
}
