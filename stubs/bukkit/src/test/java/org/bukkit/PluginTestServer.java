package org.bukkit;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** For the plugins' tests: a stand-in server with the plugin being built, fed typed lines. */
public class PluginTestServer {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    public final Server server;
    /** What the server printed while it loaded and enabled the plugins. */
    public final String enableLog;

    /** Starts on the root folder with the plugin in target/classes and the plugins that hold the given classes. */
    public PluginTestServer(File root, Class<?>... otherPlugins) throws Exception {
        List<File> plugins = new ArrayList<>(List.of(new File("target/classes")));
        for (Class<?> plugin : otherPlugins) plugins.add(new File(plugin.getProtectionDomain().getCodeSource().getLocation().toURI()));
        server = new Server(root, plugins, new PrintStream(out, true, StandardCharsets.UTF_8));
        enableLog = out.toString(StandardCharsets.UTF_8);
    }

    /** Feeds the typed lines and returns what the server printed for them. */
    public String run(String... lines) throws Exception {
        out.reset();
        server.console(new BufferedReader(new StringReader(String.join("\n", lines))));
        return out.toString(StandardCharsets.UTF_8);
    }
}
