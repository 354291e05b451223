/*
 * Sends the help listing for the /clm subcommands to a sender, either as a command executor of its
 * own or through showHelp, which /clm help calls.
 */
package info.brilevex;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class ClmHelp implements CommandExecutor{

	CustomLoginMessage clm = CustomLoginMessage.plugin;

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		showHelp(sender);
		return true;
	}
	
	public void showHelp(CommandSender sender) {
		
		// Lines are sent in list order, and the blank first and last entries frame the block in
		// chat.
		List<String> helpMessages = new ArrayList<String>();
		
		helpMessages.add("");
		helpMessages.add("§7O------------§cPlugin Commands§7-------------O");
		helpMessages.add("§b/clm help §7- §6Show help");
		helpMessages.add("§b/clm showMessage join/quit §7- §6Show(Test) join/quit message");
		helpMessages.add("§b/clm reload §7- §6Reload the plugin");
		helpMessages.add("§b/clm menu §7- §6Open the plugin menu");
		helpMessages.add("§7O------------§cPlugin Commands§7-------------O");
		helpMessages.add("");
		
		for(int i = 0; i < helpMessages.size(); i++) {
			sender.sendMessage(helpMessages.get(i));
		}
	
	}

}
