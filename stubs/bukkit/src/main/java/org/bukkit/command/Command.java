// Stand-in for Bukkit's PluginCommand: a command from a plugin's plugin.yml, with its usage and the
// executor the plugin sets on it.
package org.bukkit.command;

import java.util.logging.Level;

import org.bukkit.plugin.Plugin;

public class Command {
    private final Plugin plugin;
    private final String usage;
    private CommandExecutor executor;

    public Command(Plugin plugin, String usage) {
        this.plugin = plugin;
        this.usage = usage;
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    /** Runs the executor: false sends the usage, an exception the server's internal error message. */
    public void execute(CommandSender sender, String label, String[] args) {
        if (!plugin.isEnabled()) {
            sender.sendMessage("Cannot execute command '" + label + "' in plugin " + plugin.getName() + " - plugin is disabled.");
            return;
        }
        // Bukkit's PluginCommand tests the command's permission first; here no permission is
        // checked.
        try {
            if (!executor.onCommand(sender, this, label, args)) sender.sendMessage(usage.replace("<command>", label));
        } catch (RuntimeException e) {
            sender.sendMessage("§cAn internal error occurred while attempting to perform this command");
            plugin.getServer().getLogger().log(Level.SEVERE, "Unhandled exception executing command '" + label + "' in plugin " + plugin.getName(), e);
        }
    }
}
