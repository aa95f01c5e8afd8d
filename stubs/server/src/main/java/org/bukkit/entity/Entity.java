// Stand-in of Bukkit's entity.
package org.bukkit.entity;

public interface Entity {
}
