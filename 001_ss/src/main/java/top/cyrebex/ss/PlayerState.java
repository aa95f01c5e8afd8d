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
private static HashMap<UUID, PlayerState> PS = new HashMap<UUID, PlayerState>();

private static HashMap<UUID, PlayerState> VS = new HashMap<UUID, PlayerState>();

public static PlayerState getState(Player p) {
        return PS.get(p.getUniqueId());
    }

public static PlayerState getVanishState(Player p) {
        return VS.get(p.getUniqueId());
    }

public static void setState(Player p, PlayerState PS) {
        (PS == Staff || PS == Normal ? PlayerState.PS : VS).put(p.getUniqueId(), PS);
    }

}
