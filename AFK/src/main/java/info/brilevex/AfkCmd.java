/*
 * Toggles a player's AFK state with the afk command, and clears it when the player moves, chats,
 * breaks or places a block, or interacts. The command looks up the sender's display name in plist.
 * If the name is found, it removes the entry and the tab prefix; otherwise it adds the name and
 * sets the prefix, and either way it broadcasts the change to every online player. Each event
 * handler first removes the temporary prefix. Then, when checkAfk finds the name, it removes the
 * entry, tells the player and broadcasts. The constructor needs AFK.plugin to be set already,
 * since it registers the listeners through that field.
 */
package info.brilevex;

import java.util.ArrayList;
import java.util.List;

import me.neznamy.tab.api.EnumProperty;
import me.neznamy.tab.api.TABAPI;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;

/**
 * Tracks AFK players by display name in plist; a name is present only while that player is AFK.
 * Chat comes on another thread, so the methods that change plist are synchronized.
 */
public class AfkCmd implements CommandExecutor, Listener {
    /**
     * Entries are display names compared with equals, so a match is case-sensitive and depends on
     * the player's display name at the time of the check.
     */
    List<String> plist = new ArrayList<String>();

    public AfkCmd() {
        // Registers this instance as a listener; AFK.plugin being null here would throw a
        // NullPointerException.
        AFK.plugin.getServer().getPluginManager().registerEvents(this, AFK.plugin);
    }

    public synchronized boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Returning true after the message keeps Bukkit from showing the command's usage text.
        if (!(sender instanceof Player)) {
            sender.sendMessage("§7Only a player can be afk.");
            return true;
        }
        Player player = (Player) sender;
        // Index scan so the match can be removed with remove(i); returning straight after the
        // removal means the shifted list is never iterated further.
        for (int i = 0; i < this.plist.size(); i++) {
            if (this.plist.get(i).equals(player.getDisplayName())) {
                this.toggleTabAfkPrefix(false, player);
                player.sendMessage("§7You are no longer afk.");
                this.plist.remove(i);
                for (final Player p : Bukkit.getOnlinePlayers()) {
                    p.sendMessage("§b" + player.getDisplayName() + " §7 is no longer afk.");
                }
                return true;
            }
        }
        // Reached only when no entry matched, so the name is added once, after the broadcasts.
        this.toggleTabAfkPrefix(true, player);
        player.sendMessage("§7You became afk.");
        for (final Player p : Bukkit.getOnlinePlayers()) {
            p.sendMessage("§b" + player.getDisplayName() + " §7became afk.");
        }
        this.plist.add(player.getDisplayName());
        return true;
    }

    /**
     * True sets the "[AFK]" tab prefix through setValueTemporarily; false removes that temporary
     * value, so the player's own prefix shows again.
     */
    public void toggleTabAfkPrefix(final boolean afk, final Player player) {
        if (afk) {
            TABAPI.setValueTemporarily(player.getUniqueId(), EnumProperty.TABPREFIX, "§7[AFK]§r");
        } else {
            TABAPI.removeTemporaryValue(player.getUniqueId(), EnumProperty.TABPREFIX);
        }
    }

    @EventHandler
    public synchronized void onPlayerWalk(final PlayerMoveEvent event) {
        final Player player = event.getPlayer();
        // The temporary prefix is removed on every move; a player who is not AFK has none.
        this.toggleTabAfkPrefix(false, player);
        // With an empty plist the body never runs; otherwise checkAfk rescans the whole list on
        // each pass, and the first true result removes the name and returns.
        for (int i = 0; i < this.plist.size(); i++) {
            if (this.checkAfk(player)) {
                this.toggleTabAfkPrefix(false, player);
                player.sendMessage("§7You are no longer afk.");
                // remove(Object) drops the first entry equal to the display name.
                this.plist.remove(player.getDisplayName());
                for (final Player p : Bukkit.getOnlinePlayers()) {
                    p.sendMessage("§b" + player.getDisplayName() + " §7is no longer afk.");
                }
                return;
            }
        }
    }

    @EventHandler
    public synchronized void onPlayerChat(final AsyncPlayerChatEvent event) {
        // This event can fire off the main server thread; holding the instance lock orders its
        // plist changes against the command and the other handlers.
        final Player player = event.getPlayer();
        this.toggleTabAfkPrefix(false, player);
        for (int i = 0; i < this.plist.size(); i++) {
            if (this.checkAfk(player)) {
                this.toggleTabAfkPrefix(false, player);
                player.sendMessage("§7You are no longer afk.");
                this.plist.remove(player.getDisplayName());
                for (final Player p : Bukkit.getOnlinePlayers()) {
                    p.sendMessage("§b" + player.getDisplayName() + " §7is no longer afk");
                }
                return;
            }
        }
    }

    @EventHandler
    public synchronized void onPlayerBreakBlock(final BlockBreakEvent event) {
        final Player player = event.getPlayer();
        // Same flow as the move handler: clear the prefix, then remove the name only if checkAfk
        // finds it.
        this.toggleTabAfkPrefix(false, player);
        for (int i = 0; i < this.plist.size(); i++) {
            if (this.checkAfk(player)) {
                this.toggleTabAfkPrefix(false, player);
                player.sendMessage("§7You are no longer afk");
                this.plist.remove(player.getDisplayName());
                for (final Player p : Bukkit.getOnlinePlayers()) {
                    p.sendMessage("§b" + player.getDisplayName() + " §7is no longer afk");
                }
                return;
            }
        }
    }

    @EventHandler
    public synchronized void onPlayerPlaceBlock(final BlockPlaceEvent event) {
        final Player player = event.getPlayer();
        // Same flow as the move handler, triggered by placing a block.
        this.toggleTabAfkPrefix(false, player);
        for (int i = 0; i < this.plist.size(); i++) {
            if (this.checkAfk(player)) {
                this.toggleTabAfkPrefix(false, player);
                player.sendMessage("§7You are no longer afk");
                this.plist.remove(player.getDisplayName());
                for (final Player p : Bukkit.getOnlinePlayers()) {
                    p.sendMessage("§b" + player.getDisplayName() + " §7is no longer afk");
                }
                return;
            }
        }
    }

    @EventHandler
    public synchronized void onPlayerInteract(final PlayerInteractEvent event) {
        final Player player = event.getPlayer();
        // Same flow as the move handler, triggered by any interaction event.
        this.toggleTabAfkPrefix(false, player);
        for (int i = 0; i < this.plist.size(); i++) {
            if (this.checkAfk(player)) {
                this.toggleTabAfkPrefix(false, player);
                player.sendMessage("§7You are no longer afk");
                this.plist.remove(player.getDisplayName());
                for (final Player p : Bukkit.getOnlinePlayers()) {
                    p.sendMessage("§b" + player.getDisplayName() + " §7is no longer afk");
                }
                return;
            }
        }
    }

    /**
     * Linear equals scan that returns false for an empty list; it takes no lock itself, and each
     * caller here is a synchronized method.
     */
    public boolean checkAfk(final Player player) {
        for (int i = 0; i < this.plist.size(); i++) {
            if (this.plist.get(i).equals(player.getDisplayName())) {
                return true;
            }
        }
        return false;
    }
}
