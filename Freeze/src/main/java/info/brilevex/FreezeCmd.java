package info.brilevex;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Toggles a player's frozen state by name: a name already in the list is unfrozen, any other name
 * is frozen.
 */
public class FreezeCmd implements CommandExecutor {
	
	/**
	 * ```freeze``` command.
	 * If names of players in loaded world, the player can be
	 * frozen or unfrozen if execute this command.
	 * 
	 * A player can't freeze himself.
	 */
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		if (!sender.hasPermission("freeze.freeze")) {
			sender.sendMessage("You don't have permission to execute this command");
			return true;
		}
		try {
			// Names are matched case-sensitively, so a different capitalisation of a frozen name
			// is treated as a new freeze.
			for (String frozenName : Freeze.frozenList) {
				if (args[0].equals(frozenName)) {
					// The unfreeze path skips the self-check, so a sender whose name is listed can
					// still clear it.
					this.unFreezePlayer((Player) sender, frozenName);
					return true;
				}
			}
			
			if (!args[0].equals(sender.getName())) {
				// Only the exact name of an online player is frozen; freezePlayer refuses any other.
				this.freezePlayer((Player) sender, args[0]);
			} else {
				sender.sendMessage("You can't execute command to you!");
			}
		} catch (ArrayIndexOutOfBoundsException e) {
			// Reached when no argument is given; returning false makes the server show the
			// command's usage text.
			sender.sendMessage("§cPlease type arguments!");
			return false;
		} catch (ClassCastException e) {
			sender.sendMessage("§cSorry! Commands can only executed by player");
			return true;
		}
		return true;
	}
	
	/**
	 * Method for freezing player.
	 * Player name will be added to ```Freeze.frozenList``` List
	 * 
	 * @param player
	 * @param name - Player name
	 */
	
	public void freezePlayer(Player player, String name) {
		Player target = Bukkit.getPlayer(name);
		if (target == null || !target.getName().equals(name)) {
			player.getPlayer().sendMessage("§c" + name + " is not online!");
			return;
		}
		// A list, not a set, is used; the freeze path only runs after the loop finds no match, so
		// a name is added at most once.
		Freeze.frozenList.add(name);
		player.getPlayer().sendMessage(Freeze.config.getString("Message.ToggleFreezeOn") + name);
		target.sendMessage(Freeze.plugin.getConfig().getString("Message.PlayerFrozen") + player.getPlayer().getDisplayName());
	}
	
	/**
	 * Method for unfreezing player.
	 * Player name will be deleted from ```Freeze.frozenList``` List
	 * 
	 * @param player
	 * @param name - Player name
	 */
	
	public void unFreezePlayer(Player player, String name) {
		// Removes only the first matching entry.
		Freeze.frozenList.remove(name);
		player.getPlayer().sendMessage(Freeze.config.getString("Message.ToggleFreezeOff") + name);
		// The player may have left since, or the lookup may find another player by a prefix.
		Player target = Bukkit.getPlayer(name);
		if (target != null && target.getName().equals(name)) {
			target.sendMessage(Freeze.plugin.getConfig().getString("Message.PlayerUnfrozen") + player.getPlayer().getDisplayName());
		}
	}
}
