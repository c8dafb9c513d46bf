// Stand-in for Bukkit's JavaPlugin: reads plugin.yml and the plugin's config.yml in plugins/<name>/.
package org.bukkit.plugin.java;

import com.typesafe.config.*;
import java.io.*;
import java.nio.file.Files;
import org.bukkit.command.*;
import org.bukkit.plugin.PluginDescriptionFile;
import org.yaml.snakeyaml.Yaml;

/**
 * Reads plugin.yml when built, copies the bundled config.yml out once, and loads it on first use;
 * unlike Bukkit, a missing file throws here.
 */
public abstract class JavaPlugin {
    Config yml = read(getClass().getResourceAsStream("/plugin.yml")), config;
    File file = new File("plugins/" + yml.getString("name"), "config.yml");

    public abstract void onEnable();
    public abstract void onDisable();
    public abstract boolean onCommand(CommandSender sender, Command cmd, String label, String[] args);

    public static Config read(InputStream in) { return ConfigFactory.parseMap(new Yaml().load(in)); }

    public PluginDescriptionFile getDescription() { return () -> yml.getString("version"); }

    public void saveDefaultConfig() {
        if (!file.exists()) try {
            file.getParentFile().mkdirs();
            Files.copy(getClass().getResourceAsStream("/config.yml"), file.toPath());
        } catch (IOException e) { throw new UncheckedIOException(e); }
    }

    public void reloadConfig() {
        try (InputStream in = new FileInputStream(file)) { config = read(in); } catch (IOException e) { throw new UncheckedIOException(e); }
    }

    public Config getConfig() {
        if (config == null) reloadConfig();
        return config;
    }
}
