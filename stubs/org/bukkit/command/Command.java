// Stand-in for a Bukkit command: its name.
package org.bukkit.command;

public record Command(String name) {
    public String getName() { return name; }
}
