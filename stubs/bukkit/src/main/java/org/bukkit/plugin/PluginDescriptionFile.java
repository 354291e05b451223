// Stand-in for Bukkit's PluginDescriptionFile: a plugin's plugin.yml (name, main class, version and
// commands with their usage).
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/**
 * A missing name, main or version becomes the text "null" here, where Bukkit rejects the file with
 * InvalidDescriptionException.
 */
public class PluginDescriptionFile {
    private final String name;
    private final String main;
    private final String version;
    private final Map<String, String> usages = new LinkedHashMap<>();

    public PluginDescriptionFile(InputStream in) {
        Map<String, Object> yaml = new Yaml().load(in);
        name = String.valueOf(yaml.get("name"));
        main = String.valueOf(yaml.get("main"));
        version = String.valueOf(yaml.get("version"));
        Map<?, ?> commands = (Map<?, ?>) yaml.getOrDefault("commands", Map.of());
        commands.forEach((command, options) -> usages.put(String.valueOf(command),
                options instanceof Map && ((Map<?, ?>) options).get("usage") != null ? String.valueOf(((Map<?, ?>) options).get("usage")) : "/" + command));
    }

    public String getName() {
        return name;
    }

    public String getMain() {
        return main;
    }

    public String getVersion() {
        return version;
    }

    /** Each command's usage, by command name. */
    public Map<String, String> getUsages() {
        return usages;
    }
}
