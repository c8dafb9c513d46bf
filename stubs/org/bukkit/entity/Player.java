// Stand-in for a Bukkit player: a name and an op flag; messages to it print with its name.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

public class Player implements CommandSender {
    public String name;
    public boolean op;

    public Player(String name) { this.name = name; }
    public String getName() { return name; }
    public boolean hasPermission(String permission) { return op; }
    public void sendMessage(String message) { System.out.println("[" + name + "] " + message); }
}
