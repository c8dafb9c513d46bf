/*
 * Gives each player a boss bar that cycles through configured messages. Joining, or the sync
 * subcommand for every online player, calls createBar, which reuses the player's bar from bars and
 * replaces any repeating task recorded in tasks. Each task reads the messages list once, when it
 * is scheduled. On every run it applies the next entry's color, style, progress and
 * placeholder-expanded title, then wraps back to the first entry. Reloading changes the config,
 * but a running task keeps its old list and interval until createBar runs again.
 */
package com.quaneto.messagebar;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarStyle;
import org.bukkit.boss.BossBar;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {
    /**
     * Each player's own bar, and the id of the task that turns it, by player name.
     */
    Map<String, BossBar> bars = new HashMap<>();
    Map<String, Integer> tasks = new HashMap<>();

    public void onEnable() {
        Bukkit.getServer().getLogger().info("[MessageBar] Enabling the plugin...");

        // Registering this instance as a listener is what lets onPlayerJoin receive join events.
        Bukkit.getServer().getPluginManager().registerEvents(this, this);
        saveDefaultConfig();
        
        Bukkit.getServer().getLogger().info("[MessageBar] Enabled MessageBar v" + getDescription().getVersion() + "!");
    }

    public void onDisable() {
        Bukkit.getServer().getLogger().info("[MessageBar] Disabling the plugin...");
        // Detaching every player from every bar keeps the bars from staying on screen after the
        // plugin stops.
        bars.values().forEach(BossBar::removeAll);
        saveDefaultConfig();

        Bukkit.getServer().getLogger().info("[MessageBar] Disabled MessageBar v" + getDescription().getVersion() + "!");
    }

    /**
     * Every path returns true, so Bukkit never shows the usage text, and an unknown subcommand or
     * extra arguments get no reply.
     */
    public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
        if (cmd.getName().equalsIgnoreCase("messagebar")) {
            if (!sender.hasPermission("messagebar.admin")) {
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("pluginMessages.noPermission")));
                return true;
            } else {
                if (args.length == 0) {
                    sender.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("pluginMessages.argumentError")));
                    return true;
                } else if (args.length == 1) {
                    if (args[0].equalsIgnoreCase("reload")) {
                        // Writing the default file first means reloadConfig still finds a file if
                        // the config was deleted.
                        saveDefaultConfig();
                        reloadConfig();

                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("pluginMessages.reloadSuccess")));
                        return true;
                    }

                    if (args[0].equalsIgnoreCase("sync")) {
                        // Restarting each player's task is how running bars pick up a reloaded
                        // message list and interval.
                        for (Player p : Bukkit.getServer().getOnlinePlayers()) {
                            createBar(p);
                        }

                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("pluginMessages.syncedBars")));
                        return true;
                    }
                }
            }
        }

        return true;
    }

    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent e) {
        createBar(e.getPlayer());
    }

    private void createBar(Player p) {
        // Keying by name reuses the existing bar, so a repeated call never stacks a second bar.
        // The placeholder look is replaced on the first run.
        BossBar bar = bars.computeIfAbsent(p.getName(), name -> Bukkit.getServer().createBossBar("Test", BarColor.RED, BarStyle.SEGMENTED_10));
        // Cancelling the old task keeps two tasks from driving the same bar after a rejoin or
        // sync.
        if (tasks.containsKey(p.getName())) {
            Bukkit.getServer().getScheduler().cancelTask(tasks.get(p.getName()));
        }
        // The delay is 0 and the period is in ticks, so an interval of 5 repeats every 100 ticks.
        tasks.put(p.getName(), Bukkit.getServer().getScheduler().scheduleSyncRepeatingTask(this, new Runnable() {
            List<String> messages = getConfig().getStringList("messages");
            int msg = 0;

            @Override
            public void run() {
                // With three entries, msg goes 0, 1, 2, then 3 resets to 0. With an empty list the
                // else branch runs and the bar is left unchanged.
                if (msg == messages.size()) {
                    msg = 0;
                }

                // Each entry has the form COLOR;STYLE;PROGRESS;TEXT
                if (msg < messages.size()) {
                    String rawMessage = messages.get(msg);
                    // "RED;SOLID;0.5;&aHi" gives color RED, style SOLID, progress 0.5 and text
                    // "&aHi". Only the first four fields are used.
                    String[] parts = rawMessage.split(";");
                    String barColor = parts[0];
                    String barStyle = parts[1];
                    double progress = Double.valueOf(parts[2]);
                    String message = parts[3];
                    
                    // The color and style fields must match the enum constant names exactly, such
                    // as RED or SEGMENTED_10.
                    bar.setColor(BarColor.valueOf(barColor));
                    bar.setStyle(BarStyle.valueOf(barStyle));
                    bar.setTitle(ChatColor.translateAlternateColorCodes('&', PlaceholderAPI.setPlaceholders(p, message)));
                    // Bukkit accepts only progress values from 0.0 to 1.0.
                    bar.setProgress(progress);
                    bar.setVisible(true);

                    bar.addPlayer(p);
                    msg++;
                } else {
                    msg = 0;
                }
            }
        }, 0, 20 * getConfig().getInt("interval")));
    }
}
