/*
 * Checks the Freeze plugin on a new server per test, with Alex as op and Bo as a plain player, by
 * typing lines and searching the returned output. It covers the config and log lines written on
 * enable, the freeze toggle and its refusals, lookup by exact name, and the cancelling of a frozen
 * player's actions. The last test reaches the plugin's reloadConfigfile through reflection on the
 * loaded plugin instance.
 */
package info.brilevex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.bukkit.PluginTestServer;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Freeze's commands and events, run through the stand-in server from typed lines. */
public class FreezeTest {
    @Rule
    public TemporaryFolder root = new TemporaryFolder();
    private PluginTestServer server;

    @Before
    public void start() throws Exception {
        server = new PluginTestServer(root.getRoot());
        server.run("join Alex", "join Bo", "op Alex");
    }

    @Test
    public void enableWritesTheConfigAndLogs() throws Exception {
        Path config = root.getRoot().toPath().resolve("plugins/Freeze/config.yml");
        // The written config must equal the bundled /config.yml text exactly, so the test expects
        // the file to be copied unchanged.
        assertEquals(new String(getClass().getResourceAsStream("/config.yml").readAllBytes(), StandardCharsets.UTF_8), Files.readString(config));
        assertTrue(server.enableLog.contains("[INFO] [Freeze] §b[Freeze] §rConfiguration successfully activated!"));
        assertTrue(server.enableLog.contains("[INFO] [Freeze] §b[Freeze] §rPlugin activated"));
        assertTrue(server.enableLog.contains("[INFO] [Freeze] §b[Freeze] §rVersion 1.0.0"));
    }

    @Test
    public void freezeTogglesAndRefuses() throws Exception {
        String on = server.run("Alex /freeze Bo");
        assertTrue(on.contains("[Alex] §aYou froze Bo"));
        assertTrue(on.contains("[Bo] §cYou were frozen by Alex"));
        String off = server.run("Alex /freeze Bo");
        assertTrue(off.contains("[Alex] §aYou unfroze Bo"));
        assertTrue(off.contains("[Bo] §aYou were unfrozen by Alex"));
        // Freezing oneself, freezing with no argument, and freezing by a non-op or from the
        // console are each refused with their own message.
        assertTrue(server.run("Alex /freeze Alex").contains("[Alex] You can't execute command to you!"));
        String none = server.run("Alex /freeze");
        assertTrue(none.contains("[Alex] §cPlease type arguments!"));
        assertTrue(none.contains("[Alex] /freeze <player>"));
        assertTrue(server.run("Bo /freeze Alex").contains("[Bo] You don't have permission to execute this command"));
        assertTrue(server.run("/freeze Bo").contains("[CONSOLE] §cSorry! Commands can only executed by player"));
    }

    @Test
    public void onlyAnOnlinePlayersExactNameIsFrozen() throws Exception {
        // "B" is a prefix of Bo, so Server.getPlayer would match it. The "not online" answer
        // therefore requires the plugin to look up exact names.
        String log = server.run("Alex /freeze Zed", "Alex /freeze B", "move Bo", "Alex /freeze Bo", "quit Bo", "Alex /freeze Bo");
        assertTrue(log.contains("[Alex] §cZed is not online!"));
        assertTrue(log.contains("[Alex] §cB is not online!"));
        // Command prints this internal-error text when the executor throws, so no line may raise
        // an exception.
        assertFalse(log.contains("internal error"));
        assertTrue(log.contains("[Alex] §aYou unfroze Bo"));
    }

    @Test
    public void frozenPlayersActionsAreCancelled() throws Exception {
        // Each action covers one handler, including a command typed by Bo and an attack on Alex,
        // who is online.
        List<String> actions = List.of("move Bo", "drop Bo", "click Bo 0", "chat Bo hi", "place Bo", "break Bo", "Bo /freeze Alex", "attack Bo Alex", "interact Bo");
        server.run("Alex /freeze Bo");
        for (String action : actions) {
            String log = server.run(action);
            // The server prints "<Event> of Bo cancelled" when a handler cancels the event, and Bo
            // must also be told why.
            assertTrue(action, log.contains(" of Bo cancelled"));
            assertTrue(action, log.contains("[Bo] §cYou are frozen and cannot do that!"));
        }
        // A second /freeze unfreezes Bo, after which none of the same actions may be cancelled.
        server.run("Alex /freeze Bo");
        for (String action : actions) {
            assertFalse(action, server.run(action).contains("cancelled"));
        }
    }

    @Test
    public void reloadConfigfileReadsOrCopiesTheFile() throws Exception {
        Plugin freeze = server.server.getPluginManager().getPlugin("Freeze");
        Path config = root.getRoot().toPath().resolve("plugins/Freeze/config.yml");
        Files.writeString(config, Files.readString(config).replace("Plugin activated", "Edited"));
        // reloadConfigfile is called by reflection. After the edit it must read Message.Activated
        // anew, and after the file is deleted it must write the bundled default back.
        freeze.getClass().getMethod("reloadConfigfile").invoke(freeze);
        assertEquals("Edited", ((JavaPlugin) freeze).getConfig().getString("Message.Activated"));
        Files.delete(config);
        freeze.getClass().getMethod("reloadConfigfile").invoke(freeze);
        assertTrue(Files.readString(config).contains("Plugin activated"));
    }
}
