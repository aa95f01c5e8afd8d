package top.cyrebex.ss;

import java.util.HashMap;
import java.util.UUID;

import org.bukkit.entity.Player;

public enum PlayerState {

Staff,

Normal,

Vanished,

NotVanished;

// Each player has their own staff state (Staff or Normal) and vanish state (Vanished or NotVanished).
private static HashMap<UUID, PlayerState> StaffStates = new HashMap<UUID, PlayerState>();

private static HashMap<UUID, PlayerState> VanishStates = new HashMap<UUID, PlayerState>();

public static PlayerState getState(Player p) {
        return StaffStates.get(p.getUniqueId());
    }

public static PlayerState getVanishState(Player p) {
        return VanishStates.get(p.getUniqueId());
    }

public static void setState(Player p, PlayerState state) {
        (state == Staff || state == Normal ? StaffStates : VanishStates).put(p.getUniqueId(), state);
    }

}
