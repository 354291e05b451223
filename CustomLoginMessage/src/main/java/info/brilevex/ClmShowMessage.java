/*
 * Previews the configured join or quit messages by joining the prefix and message text from config
 * and sending the result only to the requesting sender. Placeholders stay unresolved, and the
 * sender is warned about that first.
 */
package info.brilevex;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class ClmShowMessage implements CommandExecutor{

	CustomLoginMessage clm = CustomLoginMessage.plugin;
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		try {
			show(sender, args);
		} catch (Exception e) {
			return false;
		}
		
		return true;
		
	}
	
	/**
	 * Expects args as passed to /clm, so the kind sits in args[1]: join, quit, firstjoin or
	 * firstquit, matched case-sensitively. Any other kind gets the help hint, and argument counts
	 * other than 0 and 2 send nothing.
	 */
	public void show(CommandSender sender, String[] args) {
		
		if(args.length == 0) {
			sender.sendMessage("§6§lUsage: §b§l/clmshowmessage join/quit");
		} else if(args.length == 2) {
			
			//Join
			
			if(args[1].equals("join")) {
				
				sender.sendMessage("§8Sorry, It's don't show Placeholder.");
				
				// Reads from the config field, so a preview shows the text as of the last reload.
				String msg = clm.config.getString("Prefix.Join") + clm.config.getString("Join.NormalMessage");
				sender.sendMessage(msg);
			
			//Quit
					
			} else if(args[1].equals("quit")) {
				
				sender.sendMessage("§8Sorry, It's don't show Placeholder.");
				
				String msg = clm.config.getString("Prefix.Quit") + clm.config.getString("Quit.NormalMessage");
				sender.sendMessage(msg);
			
			//First Join
			
			} else if(args[1].equals("firstjoin")) {
				
				sender.sendMessage("§8Sorry, It's don't show Placeholder.");

				String msg = clm.config.getString("Prefix.Join") + clm.config.getString("Join.FirstMessage");
				sender.sendMessage(msg);
				
			} else if(args[1].equals("firstquit")) {
				
				sender.sendMessage("§8Sorry, It's don't show Placeholder.");
				
				String msg = clm.config.getString("Prefix.Quit") + clm.config.getString("Quit.FirstMessage");
				sender.sendMessage(msg);
				
			} else {
				sender.sendMessage("§6§lDo you need a help? Do §b§l/clm help");
			}
			
		}
		
	}

}
