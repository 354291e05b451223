/*
 * Launches a named online player by a whole-number velocity vector, marks the spot with explosion
 * particles and tells everyone online. One argument toggles the isEnable flag instead, which gates
 * only the four-argument launch. Every path returns true, so Bukkit never shows the command's
 * usage message.
 */
package info.brilevex;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.util.Vector;

class BoomCommand implements Listener, CommandExecutor {
    /**
     * Held per executor instance and starts enabled; "enable" and "disable" still work while it is
     * false.
     */
    boolean isEnable = true;

    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (args.length == 4 && this.isEnable) {
            try {
                Player player = Bukkit.getPlayer(args[0]);
                if (player == null) {
                    sender.sendMessage("§b§l" + args[0] + " is §c§lnot online");
                    return true;
                }
                // All three parses run before setVelocity, so "1.5" or "x" throws before the
                // player moves.
                player.setVelocity(new Vector(Integer.parseInt(args[1]), Integer.parseInt(args[2]), Integer.parseInt(args[3])));
                // A sum of exactly 40 takes this branch: 10, 20 and 10 gives the large effect.
                if (Integer.parseInt(args[1]) + Integer.parseInt(args[2]) + Integer.parseInt(args[3]) <= 40) {
                    Location loc = player.getLocation();
                    loc.getWorld().spawnParticle(Particle.EXPLOSION_LARGE, loc, 20);
                } else if (Integer.parseInt(args[1]) + Integer.parseInt(args[2]) + Integer.parseInt(args[3]) >= 40) {
                    Location loc = player.getLocation();
                    loc.getWorld().spawnParticle(Particle.EXPLOSION_HUGE, loc, 20);
                }
                // The console, not being a player, is named by its sender name.
                String senderName = sender instanceof Player ? ((Player) sender).getDisplayName() : sender.getName();
                for (Player onlinePlayer : Bukkit.getServer().getOnlinePlayers()) {
                    onlinePlayer.sendMessage("§a§lBOOM! §b " + player.getDisplayName() + " by §c§l" + senderName);
                }
                return true;
            } catch (Exception e) {
                // Reached mainly through NumberFormatException from the parses.
                sender.sendMessage("§b§lPlease enter §c§lnumbers");
            }
        } else if (args.length == 1) {
            if (args[0].equals("disable")) {
                sender.sendMessage("§b§lPlugin is temporary §c§ldisabled");
                this.isEnable = false;
            } else if (args[0].equals("enable")) {
                sender.sendMessage("§b§lPlugin is permanently §a§lenabled");
                this.isEnable = true;
            }
        } else if (!this.isEnable) {
            sender.sendMessage("§b§lPlugin isn't §c§lenabled");
        } else {
            sender.sendMessage("§b§lSome arguments are §c§lnot entered");
        }
        return true;
    }
}
