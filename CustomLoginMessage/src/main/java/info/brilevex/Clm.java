/*
 * Routes each /clm subcommand, chosen by its first argument, to the helper that performs it:
 * reload, showMessage, help and menu, while bare /clm prints the version. Each branch checks its
 * own permission node first and answers a denied sender with a message instead of running.
 * Matching uses equals, so subcommand names are case-sensitive, and anything unrecognised gets a
 * pointer to /clm help.
 */
package info.brilevex;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class Clm implements CommandExecutor{
	
	/**
	 * Copied once when this class is first loaded, so CustomLoginMessage.plugin must be assigned
	 * before a Clm is created.
	 */
	public static CustomLoginMessage clm = CustomLoginMessage.plugin;
	
	@Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
		
		if(args.length == 0) {
			if(!sender.hasPermission("CommandLoginMessage.cmd.clm")) {
				sender.sendMessage("§c§lYou don't have permission");
				return true;
			}
			sender.sendMessage("§c§lCustomLoginMessage §7Ver. §a§l" + CustomLoginMessage.VERSION);
			sender.sendMessage("§6§lDo you need a help? Do §b§l/clm help");
		} else if(args[0].equals("reload")) {
			if(!sender.hasPermission("CommandLoginMessage.cmd.reload")) {
				sender.sendMessage("§c§lYou don't have permission");
				return true;
			}
			
			new ClmReload().reload(sender);
		
		} else if(args[0].equals("showMessage")) {
			
			if(!sender.hasPermission("CommandLoginMessage.cmd.showMessage")) {
				sender.sendMessage("§c§lYou don't have permission");
				return true;
			}
			
			// showMessage needs exactly one kind after it, as in /clm showMessage join; any other
			// count only prints usage.
			if(args.length != 2) {
				sender.sendMessage("§6§lUsage: §b§l/clm showMessage join/quit");
			} else if(args.length == 2) {
				
				new ClmShowMessage().show(sender, args);
				
			}

			
		} else if(args[0].equals("help")) {
			
			if(!sender.hasPermission("CommandLoginMessage.cmd.help")) {
				sender.sendMessage("§c§lYou don't have permission");
				return true;
			}
			
			new ClmHelp().showHelp(sender);
			
		} else if(args[0].equals("menu")) {
			
			if(!sender.hasPermission("CommandLoginMessage.cmd.menu")) {
				sender.sendMessage("§c§lYou don't have permission");
				return true;
			}
			
			new Menu(clm).openMenu(sender);
			
		} else {
			
			if(!sender.hasPermission("CommandLoginMessage.cmd.clm")) {
				sender.sendMessage("§c§lYou don't have permission");
				return true;
			}
			
			sender.sendMessage("§6§lDo you need a help? Do §b§l/clm help");
		}
		
		
        // Returning true in every branch keeps Bukkit from printing the command's usage string.
        return true;
    }
	
}
