/*
 * Exercises the Boom command on a new server per test, with Alex and Bo joined, by typing lines
 * and searching the returned output. One test covers a launch, the choice of particle, bad or
 * missing numbers, and the broadcast to every player. The other shows that /boom disable and /boom
 * enable switch the command off and on for later lines on the same server.
 */
package info.brilevex;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.bukkit.PluginTestServer;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Boom's command, run through the stand-in server from typed lines. */
public class BoomTest {
    @Rule
    public TemporaryFolder root = new TemporaryFolder();
    private PluginTestServer server;

    @Before
    public void start() throws Exception {
        server = new PluginTestServer(root.getRoot());
        server.run("join Alex", "join Bo");
    }

    @Test
    public void boomLaunchesThePlayer() throws Exception {
        String log = server.run("Alex /boom Bo 1 2 3");
        assertTrue(log.contains("* Bo velocity 1.0,2.0,3.0"));
        // The particle appears at 0.0,64.0,0.0, the spot where the server places every joining
        // player.
        assertTrue(log.contains("* 20 EXPLOSION_LARGE at 0.0,64.0,0.0"));
        assertTrue(log.contains("[Alex] §a§lBOOM! §b Bo by §c§lAlex"));
        assertTrue(log.contains("[Bo] §a§lBOOM! §b Bo by §c§lAlex"));
        // A larger vector such as 30,20,10 yields EXPLOSION_HUGE instead of EXPLOSION_LARGE.
        assertTrue(server.run("Alex /boom Bo 30 20 10").contains("* 20 EXPLOSION_HUGE"));
        String bad = server.run("Alex /boom Bo x 2 3");
        assertTrue(bad.contains("[Alex] §b§lPlease enter §c§lnumbers"));
        // A non-numeric argument must stop the command before any velocity is set.
        assertFalse(bad.contains("velocity"));
        assertTrue(server.run("Alex /boom Bo 1").contains("[Alex] §b§lSome arguments are §c§lnot entered"));
    }

    @Test
    public void disableAndEnable() throws Exception {
        // The disabled state persists between lines, so the launch typed right after it is
        // refused.
        String disabled = server.run("Alex /boom disable", "Alex /boom Bo 1 2 3");
        assertTrue(disabled.contains("[Alex] §b§lPlugin isn't §c§lenabled"));
        assertFalse(disabled.contains("velocity"));
        assertTrue(server.run("Alex /boom enable", "Alex /boom Bo 1 2 3").contains("* Bo velocity 1.0,2.0,3.0"));
    }
}
