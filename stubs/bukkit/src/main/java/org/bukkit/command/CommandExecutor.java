// Stand-in for Bukkit's CommandExecutor: what runs a plugin command.
package org.bukkit.command;

public interface CommandExecutor {
    boolean onCommand(CommandSender sender, Command cmd, String label, String[] args);
}
