// Stand-in for Bukkit's Plugin: what the server and other plugins see of a plugin.
package org.bukkit.plugin;

import org.bukkit.Server;

public interface Plugin {
    Server getServer();

    String getName();

    boolean isEnabled();
}
