/*
 * Re-reads config.yml from disk and confirms to the caller, for both the /clm reload command and
 * the menu's reload button.
 */
package info.brilevex;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ClmReload implements CommandExecutor{

	CustomLoginMessage clm = CustomLoginMessage.plugin;
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		try {
			reload(sender);
		} catch (Exception e) {
			return false;
		}
		return true;
	}
	
	public void reload(CommandSender sender) {
		
		clm.reloadConfig();
		// The plugin's config field must be swapped for the fresh object, because the join and
		// quit handlers read EnablePlugin from that field.
		clm.config = clm.getConfig();
		
		sender.sendMessage("§6§lPlugin was reloaded!");
		
	}
	
	public void reload(Player player) {
		
		clm.reloadConfig();
		clm.config = clm.getConfig();
		
		player.sendMessage("§6§lPlugin was reloaded!");
		
	}

}
