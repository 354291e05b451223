/*
 * Stores itself in the static plugin field before creating AfkCmd, whose constructor registers
 * listeners through it, then binds the afk command.
 */
package info.brilevex;

import org.bukkit.plugin.java.JavaPlugin;

public class AFK extends JavaPlugin {
    static AFK plugin;

    public void onEnable() {
        getLogger().info("§6§lCurrently version is ： §f" + this.getDescription().getVersion() + " §6§l.");
        plugin = this;
        new AfkCmd();
        this.getCommand("afk").setExecutor(new AfkCmd());
    }
}
