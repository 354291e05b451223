// Stand-in for Bukkit's FileConfiguration: a YAML tree, read and written with snakeyaml, read by
// dotted paths; a path it lacks is read from its defaults.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.configuration.InvalidConfigurationException;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.error.YAMLException;

public class FileConfiguration {
    private Map<?, ?> root = new LinkedHashMap<>();
    private FileConfiguration defaults;
    private boolean copyDefaults;

    public void load(File file) throws IOException, InvalidConfigurationException {
        try (InputStream in = new FileInputStream(file)) {
            load(in);
        }
    }

    public void load(InputStream in) throws InvalidConfigurationException {
        try {
            Object yaml = new Yaml().load(in);
            // A top level that is not a map, or empty input, leaves an empty tree here; Bukkit
            // throws InvalidConfigurationException when the top level is not a map.
            root = yaml instanceof Map ? (Map<?, ?>) yaml : new LinkedHashMap<>();
        } catch (YAMLException e) {
            throw new InvalidConfigurationException(e.getMessage());
        }
    }

    /** Writes the values, and the defaults they lack when copyDefaults is set. */
    public void save(File file) throws IOException {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        Files.writeString(file.toPath(), new Yaml(options).dump(copyDefaults && defaults != null ? merge(defaults.root, root) : root));
    }

    private static Map<Object, Object> merge(Map<?, ?> defaults, Map<?, ?> values) {
        Map<Object, Object> merged = new LinkedHashMap<>(defaults);
        values.forEach((key, value) -> merged.put(key, value instanceof Map && merged.get(key) instanceof Map
                ? merge((Map<?, ?>) merged.get(key), (Map<?, ?>) value) : value));
        return merged;
    }

    public void setDefaults(FileConfiguration defaults) {
        this.defaults = defaults;
    }

    public FileConfiguration options() {
        return this;
    }

    public void copyDefaults(boolean copyDefaults) {
        this.copyDefaults = copyDefaults;
    }

    /** YAML keys such as 0 are numbers, so each part of the path is compared as text. */
    private Object get(String path) {
        Object node = root;
        for (String part : path.split("\\.")) {
            Object next = null;
            if (node instanceof Map) {
                for (Map.Entry<?, ?> entry : ((Map<?, ?>) node).entrySet()) {
                    if (String.valueOf(entry.getKey()).equals(part)) next = entry.getValue();
                }
            }
            node = next;
        }
        return node == null && defaults != null ? defaults.get(path) : node;
    }

    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : String.valueOf(value);
    }

    public int getInt(String path) {
        Object value = get(path);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    public boolean getBoolean(String path) {
        return Boolean.TRUE.equals(get(path));
    }

    public List<String> getStringList(String path) {
        List<String> list = new ArrayList<>();
        if (get(path) instanceof List) {
            // Every element becomes text here, maps and nulls too; Bukkit's getStringList keeps
            // only strings and primitive wrappers.
            for (Object value : (List<?>) get(path)) list.add(String.valueOf(value));
        }
        return list;
    }
}
