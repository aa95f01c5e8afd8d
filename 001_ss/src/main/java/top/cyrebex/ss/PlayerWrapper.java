/*
 * Keeps one PlayerWrapper per Player in a static map, building it on the first getByPlayer call
 * and reusing it after that.
 */
package top.cyrebex.ss;

import java.util.HashMap;

import org.bukkit.entity.Player;

public class PlayerWrapper {
	private static HashMap<Player, PlayerWrapper> Wrappers = new HashMap<Player, PlayerWrapper>();
	private final Player player;

	private PlayerWrapper(Player player) {
		this.player = player;
	}

	public static PlayerWrapper getByPlayer(Player player) {
		return Wrappers.computeIfAbsent(player, PlayerWrapper::new);
	}
}
