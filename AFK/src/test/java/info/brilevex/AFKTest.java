/*
 * Drives the AFK plugin by typing lines into a PluginTestServer and searching the text each run
 * returns for what every player received and for changes to Alex's TAB prefix. start runs before
 * each test, so every test gets a new server in its own temporary folder with Alex and Bo already
 * joined. Typing /afk twice checks the toggle, and a loop checks that any of five ordinary actions
 * ends the afk state.
 */
package info.brilevex;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import me.neznamy.tab.api.TABAPI;

import org.bukkit.PluginTestServer;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** AFK's commands and events, run through the stand-in server (with the TAB stand-in) from typed lines. */
public class AFKTest {
    @Rule
    public TemporaryFolder root = new TemporaryFolder();
    private PluginTestServer server;

    @Before
    public void start() throws Exception {
        // A new TemporaryFolder root per test keeps each server's plugin data apart from the other
        // tests.
        server = new PluginTestServer(root.getRoot(), TABAPI.class);
        server.run("join Alex", "join Bo");
    }

    @Test
    public void afkTogglesOnAndOff() throws Exception {
        String on = server.run("Alex /afk");
        assertTrue(on.contains("[Alex] §7You became afk."));
        assertTrue(on.contains("[Bo] §bAlex §7became afk."));
        assertTrue(on.contains("TABPREFIX of Alex: \"§7[AFK]§r\""));
        String off = server.run("Alex /afk");
        assertTrue(off.contains("[Alex] §7You are no longer afk."));
        assertTrue(off.contains("[Bo] §bAlex §7 is no longer afk."));
        assertTrue(off.contains("TABPREFIX of Alex: removed"));
    }

    @Test
    public void anyActionEndsAfk() throws Exception {
        for (String action : List.of("move", "chat", "break", "place", "interact")) {
            // Alex is made afk again before every action, because the previous pass of the loop
            // ended it.
            server.run("Alex /afk");
            String log = server.run(action + " Alex hello");
            assertTrue(action, log.contains("[Alex] §7You are no longer afk"));
            assertTrue(action, log.contains("[Bo] §bAlex §7is no longer afk"));
            assertTrue(action, log.contains("TABPREFIX of Alex: removed"));
            // Bo was never afk, so the same action by Bo must print nothing about afk or the
            // prefix.
            String other = server.run(action + " Bo hello");
            assertFalse(action, other.contains("afk") || other.contains("TABPREFIX"));
        }
    }
}
