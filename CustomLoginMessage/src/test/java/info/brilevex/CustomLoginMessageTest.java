/*
 * Checks the CustomLoginMessage plugin by starting a server in a temporary folder, typing lines
 * into it and searching the returned text, and by reading or editing the files the plugin writes
 * under plugins/CustomLoginMessage. There is no @Before: each test calls start itself and chooses
 * whether the PlaceholderAPI class is supplied. A test can therefore place its own item.yml in the
 * data folder before the plugin is enabled. Edits to config.yml only take effect after /clm
 * reload, and several tests rely on that order.
 */
package info.brilevex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.PluginTestServer;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** CustomLoginMessage's commands and events, run through the stand-in server from typed lines. */
public class CustomLoginMessageTest {
    @Rule
    public TemporaryFolder root = new TemporaryFolder();
    private PluginTestServer server;

    /**
     * Builds a new server on the shared root, with PlaceholderAPI or without, and returns the log
     * printed while the plugins were enabled so that callers can assert on the outcome of
     * enabling.
     */
    private String start(boolean withPlaceholderApi) throws Exception {
        server = withPlaceholderApi ? new PluginTestServer(root.getRoot(), PlaceholderAPI.class) : new PluginTestServer(root.getRoot());
        return server.enableLog;
    }

    /**
     * Path of a file in the plugin's data folder; data("") is the folder itself.
     */
    private Path data(String name) {
        return root.getRoot().toPath().resolve("plugins/CustomLoginMessage/" + name);
    }

    @Test
    public void enableWritesTheFilesAndNeedsPlaceholderApi() throws Exception {
        assertTrue(start(true).contains("hooked to PlaceholderAPI"));
        assertTrue(Files.readString(data("config.yml")).contains("NormalMessage"));
        assertTrue(Files.readString(data("item.yml")).contains("DIAMOND_SWORD"));
        // Alex is made op first, because every /clm subcommand needs a permission (see the last
        // test).
        assertTrue(server.run("join Alex", "op Alex", "Alex /clm").contains("[Alex] §c§lCustomLoginMessage §7Ver. §a§l1.4.0"));

        // The second server reuses the same folder. Without PlaceholderAPI, enabling fails, so the
        // join message stays the server's own and /clm answers that the plugin is disabled.
        assertTrue(start(false).contains("Error occurred while enabling CustomLoginMessage"));
        String log = server.run("join Alex", "op Alex", "Alex /clm");
        assertTrue(log.contains("[Alex] §eAlex joined the game"));
        assertTrue(log.contains("plugin is disabled"));
    }

    @Test
    public void firstJoinGivesItemsAndLaterJoinsTheNormalMessage() throws Exception {
        start(true);
        // On a first join the plugin shows the first-join text and gives the items from item.yml:
        // the sword in slot 0 and the bread in slot 8, each printed with type, count, name and
        // lore.
        String first = server.run("join Alex", "inv Alex");
        assertTrue(first.contains("[Alex] §a[+] §eAlex joined for the first time!"));
        assertTrue(first.contains("  0: DIAMOND_SWORD x1 §bStarter Sword [§7A gift for your first join]"));
        assertTrue(first.contains("  8: BREAD x16 §6Bread [§7Do not go hungry]"));
        // The server remembers names that have joined, so the second join counts as a return and
        // gets the normal message.
        String later = server.run("quit Alex", "join Alex", "inv Alex");
        assertTrue(later.contains("[Alex] §a[+] §eAlex joined the server"));
    }

    @Test
    public void unknownItemIsSkippedAndTheOthersGiven() throws Exception {
        Files.createDirectories(data(""));
        // The bundled item.yml is copied into place with DIAMOND_SWORD misspelled before the
        // server starts. That name then matches no Material, yet the bread in slot 8 must still be
        // given.
        Files.writeString(data("item.yml"), new String(getClass().getResourceAsStream("/item.yml").readAllBytes(), StandardCharsets.UTF_8).replace("DIAMOND_SWORD", "DIAMOND_SWORDD"));
        start(true);
        assertTrue(server.run("join Alex", "inv Alex").contains("  8: BREAD x16 §6Bread"));
    }

    @Test
    public void disabledInConfigLeavesTheServersJoinMessageAfterReload() throws Exception {
        start(true);
        // Turning EnablePlugin off on disk changes nothing until the console's /clm reload. After
        // it, the join falls back to the server's own message.
        Files.writeString(data("config.yml"), Files.readString(data("config.yml")).replace("EnablePlugin: true", "EnablePlugin: false"));
        assertTrue(server.run("/clm reload", "join Alex").contains("[Alex] §eAlex joined the game"));
    }

    @Test
    public void quitMessageGoesToEveryOnlinePlayer() throws Exception {
        start(true);
        // Bo's first quit replaces the server's "left the game" line with the first-visit text.
        // Alex, still online, receives it.
        String first = server.run("join Alex", "join Bo", "quit Bo");
        assertTrue(first.contains("[Alex] §c[-] §eBo left after the first visit"));
        assertFalse(first.contains("left the game"));
        // After a second visit, Bo's quit uses the normal quit message.
        assertTrue(server.run("join Bo", "quit Bo").contains("[Alex] §c[-] §eBo left the server"));
    }

    @Test
    public void versionAndHelp() throws Exception {
        start(true);
        String log = server.run("join Alex", "op Alex", "Alex /clm", "Alex /clm help");
        assertTrue(log.contains("[Alex] §6§lDo you need a help? Do §b§l/clm help"));
        assertTrue(log.contains("[Alex] §b/clm menu §7- §6Open the plugin menu"));
    }

    @Test
    public void showMessage() throws Exception {
        start(true);
        server.run("join Alex", "op Alex");
        // showMessage prints the configured text raw, with %player_name% left unreplaced.
        assertTrue(server.run("Alex /clm showMessage join").contains("[Alex] §a[+] §e%player_name% joined the server"));
        assertTrue(server.run("Alex /clm showMessage quit").contains("[Alex] §c[-] §e%player_name% left the server"));
        assertTrue(server.run("Alex /clm showMessage firstjoin").contains("[Alex] §a[+] §e%player_name% joined for the first time!"));
        assertTrue(server.run("Alex /clm showMessage firstquit").contains("[Alex] §c[-] §e%player_name% left after the first visit"));
        // Without a type the usage line is shown, and an unknown type gives the help hint.
        assertTrue(server.run("Alex /clm showMessage").contains("[Alex] §6§lUsage: §b§l/clm showMessage join/quit"));
        assertTrue(server.run("Alex /clm showMessage xyz").contains("[Alex] §6§lDo you need a help?"));
    }

    @Test
    public void reloadReadsTheEditedConfig() throws Exception {
        start(true);
        server.run("join Alex", "op Alex", "quit Alex");
        // The file now says "is back", but the loaded config still holds the old text. The join
        // right after it therefore still reads "joined the server".
        Files.writeString(data("config.yml"), Files.readString(data("config.yml")).replace("joined the server", "is back"));
        assertTrue(server.run("join Alex").contains("[Alex] §a[+] §eAlex joined the server"));
        // After the reload, Alex's next return join uses the edited text.
        String log = server.run("Alex /clm reload", "quit Alex", "join Alex");
        assertTrue(log.contains("[Alex] §6§lPlugin was reloaded!"));
        assertTrue(log.contains("[Alex] §a[+] §eAlex is back"));
    }

    @Test
    public void menuAndFirstJoinPreview() throws Exception {
        start(true);
        // The menu is a 9-slot inventory. Clicking slot 4 opens a 45-slot preview of the
        // first-join items, with a barrier in slot 41 and a confirm pane in slot 44.
        assertTrue(server.run("join Alex", "op Alex", "Alex /clm menu").contains("* Alex opens \"§c§lCustomLoginMessage\" (9 slots)"));
        String preview = server.run("click Alex 4", "inv Alex");
        assertTrue(preview.contains("* Alex opens \"§6§l§mSet §b§lShow items\" (45 slots)"));
        assertTrue(preview.contains("  0: DIAMOND_SWORD x1 §bStarter Sword"));
        assertTrue(preview.contains("  41: BARRIER x1 §c§lUnavailable"));
        assertTrue(preview.contains("  44: LIME_STAINED_GLASS_PANE x1 §a§lConfirm"));
        // Clicking the barrier is only cancelled, slot 43 goes back to the main menu, and
        // confirming sends "Coming soon..." and closes the view.
        assertTrue(server.run("click Alex 41").contains("* InventoryClickEvent of Alex cancelled"));
        assertTrue(server.run("click Alex 43").contains("* Alex opens \"§c§lCustomLoginMessage\" (9 slots)"));
        server.run("click Alex 4");
        String confirm = server.run("click Alex 44");
        assertTrue(confirm.contains("[Alex] §8Coming soon..."));
        assertTrue(confirm.contains("* Alex closes"));
        // Slot 8 of the main menu reloads the plugin and closes the menu.
        String reload = server.run("Alex /clm menu", "click Alex 8");
        assertTrue(reload.contains("[Alex] §6§lPlugin was reloaded!"));
        assertTrue(reload.contains("* Alex closes \"§c§lCustomLoginMessage\""));
    }

    @Test
    public void everySubcommandNeedsItsPermission() throws Exception {
        start(true);
        String log = server.run("join Bo", "Bo /clm", "Bo /clm help", "Bo /clm showMessage join", "Bo /clm reload", "Bo /clm menu", "Bo /clm xyz");
        // Bo was never opped, so each of the six /clm lines, the unknown xyz included, must be
        // denied exactly once. split with limit -1 keeps a trailing empty piece, so the piece
        // count minus one is the number of occurrences: "aXbX" split on X gives three pieces, so
        // the count is 2.
        assertEquals(6, log.split("You don't have permission", -1).length - 1);
    }
}
