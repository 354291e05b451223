/*
 * Bukkit plugin whose enable hook hands the boom command to a BoomCommand executor.
 */
package info.brilevex;

import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class Boom extends JavaPlugin implements Listener{
	@Override
	public void onEnable() {
		this.getCommand("boom").setExecutor(new BoomCommand());
	}
}
