// Stand-in for a Bukkit server: the one server, its plugin manager and scheduler; main starts it on the console.
package org.bukkit;

import java.lang.reflect.Method;
import java.util.*;
import java.util.logging.Logger;
import org.bukkit.boss.*;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Runs one plugin from the console: main starts the class named by main in plugin.yml, then takes
 * each line as a join, a wait of whole seconds at 20 ticks each, or a command.
 */
public class Bukkit {
    static Bukkit server = new Bukkit();
    static List<Player> players = new ArrayList<>();
    static List<Listener> listeners = new ArrayList<>();
    // Each task, its id its place here, with the tick it is next due and its period.
    static Map<Runnable, long[]> tasks = new LinkedHashMap<>();
    static long tick;

    public static Bukkit getServer() { return server; }
    public Logger getLogger() { return Logger.getLogger("Server"); }
    public BossBar createBossBar(String title, BarColor color, BarStyle style) { return new BossBar(); }
    public List<Player> getOnlinePlayers() { return players; }
    public Bukkit getPluginManager() { return this; }
    public Bukkit getScheduler() { return this; }
    public void registerEvents(Listener listener, JavaPlugin plugin) { listeners.add(listener); }

    /**
     * The id is the task's insertion place in tasks.
     */
    public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period) {
        tasks.put(task, new long[] {tick + delay, period});
        return tasks.size() - 1;
    }
    /**
     * Unlike Bukkit, which drops the task, this sets its due tick to -1, so it stays listed but
     * never runs again.
     */
    public void cancelTask(int id) { tasks.values().toArray(new long[0][])[id][0] = -1; }

    public static void main(String[] args) throws Exception {
        String main = JavaPlugin.read(Bukkit.class.getResourceAsStream("/plugin.yml")).getString("main");
        JavaPlugin plugin = (JavaPlugin) Class.forName(main).getConstructor().newInstance();
        plugin.onEnable();
        Player console = new Player("Console");
        console.op = true;
        Scanner in = new Scanner(System.in);
        for (String line; in.hasNextLine() && !(line = in.nextLine()).equals("stop");) {
            String[] w = line.split(" ");
            if (w[0].equals("join")) {
                Player p = new Player(w[1]);
                players.add(p);
                for (Listener l : listeners) for (Method m : l.getClass().getMethods())
                    if (m.isAnnotationPresent(EventHandler.class)) m.invoke(l, new PlayerJoinEvent(p));
            } else if (w[0].equals("wait")) {
                for (long end = tick + 20 * Long.parseLong(w[1]); tick < end; tick++)
                    tasks.forEach((task, due) -> { if (due[0] == tick) { due[0] += due[1]; task.run(); } });
            } else {
                Player sender = players.stream().filter(p -> p.name.equals(w[0])).findAny().orElse(null);
                int i = sender == null ? 0 : 1;
                plugin.onCommand(sender == null ? console : sender, new Command(w[i]), w[i], Arrays.copyOfRange(w, i + 1, w.length));
            }
        }
        plugin.onDisable();
    }
}
