/*
 * Filters chat and commands in two ways. onBadWord cancels chat that contains any entry of the
 * BadWordsList config. onChat and onCommand pass lower-cased text to handle, which cancels a
 * message too similar to the sender's recent ones. Each player's history is kept in the static
 * lastChat map, keyed by UUID and dropped on quit.
 */
package top.cyrebex.ss.antibadword;

import java.util.Collection;
import java.util.LinkedList;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.function.Predicate;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerQuitEvent;

import top.cyrebex.ss.Config;
import top.cyrebex.ss.Main;

public class AntiBadWord implements Listener {

    /**
     * Each list holds at most ten messages, newest first; only handle adds to it, and onQuit
     * removes the whole entry.
     */
    public static final ConcurrentMap<UUID, LinkedList<String>> lastChat = new ConcurrentHashMap();

    @EventHandler(ignoreCancelled = true)
    public void onChat(AsyncPlayerChatEvent event) {
        Player p = event.getPlayer();
        // Players with antireport.admin skip the repeat check in chat, while onCommand checks
        // everyone except ops.
        if(!p.hasPermission("antireport.admin")) {
            if (handle(event.getPlayer(), event.getMessage().toLowerCase())) {
                event.setCancelled(true);
            }
        }
    }

    @EventHandler
    public void onBadWord(AsyncPlayerChatEvent e) {
        Player p = e.getPlayer();
        if(!p.hasPermission("antibadword.admin")) {
            // A match is a case-sensitive substring test on the raw message, and each matching
            // entry sends the whole AntiBadWordMessages list again.
            for (String words : Main.plugin.getConfig().getStringList("BadWordsList")) {
                if (e.getMessage().contains(words)) {
                    e.setCancelled(true);
                    for (String msg : Config.AntiBadWordMessages) {
                        p.sendMessage(msg.replace("&", "§"));
                    }
                }
            }
        }
    }

    @EventHandler(ignoreCancelled = true)
    public void onCommand(PlayerCommandPreprocessEvent event) {
        if (handle(event.getPlayer(), event.getMessage().toLowerCase())) {
            event.setCancelled(true);
        }
    }

    @EventHandler
    public void onQuit(PlayerQuitEvent event) {
        lastChat.remove(event.getPlayer().getUniqueId());
    }

    /**
     * Returns true to block. Ops and messages without a character from isChinese always pass. A
     * player's first message is only recorded. Synchronized, as async chat and commands both call it.
     */
    public synchronized boolean handle(Player player, String msg) {
        if (player.isOp()) {
            return false;
        }

        if (!CosineSimilarAlgorithm.containsChinese(msg)){
            return false;
        }


        UUID uid = player.getUniqueId();
        LinkedList last;

        //获取玩家上句
        last = lastChat.get(uid);
        if (last == null) {
            last = new LinkedList();
            last.addFirst(msg);
            lastChat.put(uid, last);
            return false;
        }

        // The message is blocked only when more than one stored message, so at least two of the
        // last ten, scores above 0.85; a blocked message is not added to the history.
        if (AntiBadWord.contains(last, msg, 0.85) > 1) {
            for (String msgs : Config.AntiRepeatMessages) {
                player.sendMessage(msgs.replace("&", "§"));
            }
            return true;
        }

        last.addFirst(msg);
        // Drops the oldest messages from the tail so at most ten are compared.
        while (last.size() > 10) {
            last.pollLast();
        }

        lastChat.put(uid, last);

        return false;
    }


    /**
     * Counts the entries whose similarity to str is strictly above threshold; an empty list gives
     * 0.
     */
    public static int contains(Collection<String> list, String str, double threshold) {
        return AntiBadWord.count(list, other -> (CosineSimilarAlgorithm.getSimilarity(str, other) > threshold));
    }

    public static <T> int count(Collection<T> collection, Predicate<T> predicate) {
        return (int) collection.stream().filter(predicate).count();
    }

}
