// Stand-in for Bukkit's PluginManager: loads the plugins, keeps their listeners and hands events to
// them.
package org.bukkit.plugin;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
    private final Map<String, JavaPlugin> plugins = new LinkedHashMap<>();
    private final List<Handler> handlers = new ArrayList<>();

    private record Handler(Plugin plugin, Listener listener, Method method) {
    }

    /**
     * Registers every plugin in the files first, then enables each; one whose onEnable throws is
     * reported and disabled. All plugin classes come from one class loader, which looks in the
     * plugin files before the server's own class path, so each server has its own plugin classes.
     */
    public void loadPlugins(Server server, File folder, List<File> files) {
        List<URL> urls = new ArrayList<>();
        for (File file : files) {
            try {
                urls.add(file.toURI().toURL());
            } catch (MalformedURLException e) {
                server.getLogger().log(Level.SEVERE, "Could not load " + file, e);
            }
        }
        ClassLoader classes = new URLClassLoader(urls.toArray(new URL[0]), getClass().getClassLoader()) {
            @Override
            protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                synchronized (getClassLoadingLock(name)) {
                    Class<?> loaded = findLoadedClass(name);
                    if (loaded != null) return loaded;
                    try {
                        return findClass(name);
                    } catch (ClassNotFoundException e) {
                        return super.loadClass(name, resolve);
                    }
                }
            }
        };
        for (URL url : urls) {
            try {
                ClassLoader resources = new URLClassLoader(new URL[] {url}, null);
                PluginDescriptionFile description = new PluginDescriptionFile(resources.getResourceAsStream("plugin.yml"));
                JavaPlugin plugin = (JavaPlugin) classes.loadClass(description.getMain()).getConstructor().newInstance();
                plugin.init(server, description, new File(folder, description.getName()), resources);
                plugins.put(description.getName(), plugin);
            } catch (ReflectiveOperationException | RuntimeException e) {
                server.getLogger().log(Level.SEVERE, "Could not load " + url, e);
            }
        }
        // Plugins are enabled in file order; Bukkit orders them by their depend and softdepend
        // entries.
        for (JavaPlugin plugin : plugins.values()) {
            server.getLogger().info("Enabling " + plugin.getName() + " v" + plugin.getDescription().getVersion());
            plugin.setEnabled(true);
            try {
                plugin.onEnable();
            } catch (RuntimeException e) {
                server.getLogger().log(Level.SEVERE, "Error occurred while enabling " + plugin.getName(), e);
                plugin.setEnabled(false);
            }
        }
    }

    public Plugin getPlugin(String name) {
        return plugins.get(name);
    }

    /** The plugin command of that name, or null. */
    public Command getCommand(String name) {
        for (JavaPlugin plugin : plugins.values()) {
            if (plugin.getCommand(name) != null) return plugin.getCommand(name);
        }
        return null;
    }

    public void registerEvents(Listener listener, Plugin plugin) {
        // Only public methods count here; Bukkit also registers the listener's non-public handler
        // methods.
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1) handlers.add(new Handler(plugin, listener, method));
        }
    }

    /** Calls each handler of an enabled plugin that takes this kind of event, in the order they were registered. */
    public void callEvent(Event event) {
        for (Handler handler : new ArrayList<>(handlers)) {
            if (!handler.plugin.isEnabled() || !handler.method.getParameterTypes()[0].isInstance(event)) continue;
            try {
                handler.method.invoke(handler.listener, event);
            } catch (IllegalAccessException | InvocationTargetException e) {
                handler.plugin.getServer().getLogger().log(Level.SEVERE,
                        "Could not pass event " + event.getClass().getSimpleName() + " to " + handler.plugin.getName(), e.getCause());
            }
        }
    }
}
