// Stand-in for a Minecraft server running the Bukkit API (not a Minecraft server): it loads the
// plugin jars, keeps the players, hands typed console lines to the plugins as commands and events,
// and prints what players receive so that a run can be read.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;

public class Server {
    private final PrintStream out;
    private final Logger logger;
    private final PluginManager pluginManager = new PluginManager();
    private final CommandSender console;
    private final World world;
    private final List<Player> online = new ArrayList<>();
    private final Set<String> joined = new HashSet<>();
    private final Set<String> ops = new HashSet<>();

    /** Loads the plugins in the files (jars or class folders), with data folders in root/plugins, and enables them. */
    public Server(File root, List<File> pluginFiles, PrintStream out) {
        this.out = out;
        this.logger = new Logger("Server", null) {
            @Override
            public void log(LogRecord record) {
                out.println("[" + record.getLevel() + "] " + record.getMessage());
                if (record.getThrown() != null) record.getThrown().printStackTrace(out);
            }
        };
        console = new CommandSender("CONSOLE", true, out);
        world = new World("world", out);
        Bukkit.server = this;
        pluginManager.loadPlugins(this, new File(root, "plugins"), pluginFiles);
    }

    /** The start: the jars in ./plugins, and the typed lines from standard input. */
    public static void main(String[] args) throws IOException {
        File[] jars = new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"));
        if (jars == null) jars = new File[0];
        Arrays.sort(jars);
        PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8);
        new Server(new File("."), Arrays.asList(jars), out).console(new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)));
    }

    /** Runs each line until the input ends or says stop. */
    public void console(BufferedReader in) throws IOException {
        for (String line; (line = in.readLine()) != null && !line.trim().equals("stop"); ) {
            try {
                run(line.trim());
            } catch (RuntimeException e) {
                logger.log(Level.SEVERE, "Could not run: " + line, e);
            }
        }
        out.println("Stopping the server");
    }

    private void run(String line) {
        if (line.isEmpty()) return;
        String[] w = line.split(" +", 3);
        if (w[0].startsWith("/")) {
            dispatch(console, line.substring(1));
            return;
        }
        if (w.length < 2) {
            out.println("Unknown line: " + line);
            return;
        }
        if (w[0].equals("join")) {
            join(w[1]);
            return;
        }
        boolean typed = w[1].startsWith("/");
        Player player = getPlayerExact(typed ? w[0] : w[1]);
        if (player == null) {
            out.println((typed ? w[0] : w[1]) + " is not online");
        } else if (typed) {
            // The preprocess event is not given the typed line, so handlers can cancel the command
            // but cannot rewrite it, unlike Bukkit. The line dispatched is always the one typed.
            if (fire(new PlayerCommandPreprocessEvent(player))) dispatch(player, line.substring(w[0].length()).trim().substring(1));
        } else if (w[0].equals("quit")) {
            PlayerQuitEvent event = new PlayerQuitEvent(player, "§e" + player.getName() + " left the game");
            pluginManager.callEvent(event);
            online.remove(player);
            broadcast(event.getQuitMessage());
        } else if (w[0].equals("op")) {
            ops.add(player.getName());
            player.setOp(true);
        } else if (w[0].equals("chat")) {
            if (fire(new AsyncPlayerChatEvent(player))) broadcast("<" + player.getDisplayName() + "> " + w[2]);
        } else if (w[0].equals("move")) {
            fire(new PlayerMoveEvent(player));
        } else if (w[0].equals("break")) {
            fire(new BlockBreakEvent(player));
        } else if (w[0].equals("place")) {
            fire(new BlockPlaceEvent(player));
        } else if (w[0].equals("interact")) {
            fire(new PlayerInteractEvent(player));
        } else if (w[0].equals("drop")) {
            fire(new PlayerDropItemEvent(player));
        } else if (w[0].equals("attack")) {
            if (getPlayerExact(w[2]) == null) out.println(w[2] + " is not online");
            else if (fire(new EntityDamageByEntityEvent(player))) out.println("* " + player.getName() + " hits " + w[2]);
        } else if (w[0].equals("click")) {
            Inventory inventory = player.getOpenInventory();
            fire(new InventoryClickEvent(player, inventory, inventory.getItem(Integer.parseInt(w[2]))));
        } else if (w[0].equals("inv")) {
            Inventory inventory = player.getOpenInventory();
            out.println("* " + player.getName() + " sees " + inventory);
            for (int slot = 0; slot < inventory.getSize(); slot++) {
                if (inventory.getItem(slot) != null) out.println("  " + slot + ": " + inventory.getItem(slot));
            }
        } else {
            out.println("Unknown line: " + line);
        }
    }

    private void join(String name) {
        if (getPlayerExact(name) != null) return;
        // Every player starts at 0,64,0 in the one world, unlike Bukkit, which places a player at
        // a saved or spawn location.
        Player player = new Player(name, ops.contains(name), !joined.add(name), new Location(world, 0, 64, 0), out);
        online.add(player);
        PlayerJoinEvent event = new PlayerJoinEvent(player, "§e" + name + " joined the game");
        pluginManager.callEvent(event);
        broadcast(event.getJoinMessage());
    }

    /** Calls the event's handlers and prints it when they cancelled it; true when it goes through. */
    private boolean fire(Event event) {
        pluginManager.callEvent(event);
        if (event.isCancelled()) out.println("* " + event.getClass().getSimpleName() + " of " + event.getPlayer().getName() + " cancelled");
        return !event.isCancelled();
    }

    private void dispatch(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" +");
        Command command = pluginManager.getCommand(words[0]);
        if (command == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
        } else {
            command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        }
    }

    private void broadcast(String message) {
        if (message == null || message.isEmpty()) return;
        for (Player player : online) player.sendMessage(message);
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public Logger getLogger() {
        return logger;
    }

    public Collection<Player> getOnlinePlayers() {
        // A snapshot taken at the call; Bukkit returns an unmodifiable live view of the online
        // players.
        return new ArrayList<>(online);
    }

    /** The online player of that name, else the first whose name starts with it (case aside). */
    public Player getPlayer(String name) {
        Player exact = getPlayerExact(name);
        if (exact != null) return exact;
        // The first prefix match in join order wins, whereas Bukkit picks the matching name
        // closest in length to the one asked for.
        for (Player player : online) {
            if (player.getName().toLowerCase().startsWith(name.toLowerCase())) return player;
        }
        return null;
    }

    public Player getPlayerExact(String name) {
        for (Player player : online) {
            if (player.getName().equalsIgnoreCase(name)) return player;
        }
        return null;
    }
}
