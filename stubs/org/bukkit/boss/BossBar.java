// Stand-in for a Bukkit boss bar: keeps what is set and prints it for each player it is shown to.
package org.bukkit.boss;

import org.bukkit.entity.Player;

public class BossBar {
    String title;
    BarColor color;
    BarStyle style;
    double progress;

    public void setTitle(String title) { this.title = title; }
    public void setColor(BarColor color) { this.color = color; }
    public void setStyle(BarStyle style) { this.style = style; }
    public void setProgress(double progress) { this.progress = progress; }
    public void setVisible(boolean visible) {}
    public void removeAll() {}

    public void addPlayer(Player player) {
        System.out.println(player.name + ": " + color + " " + style + " " + progress + " " + title);
    }
}
