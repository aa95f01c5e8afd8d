/*
 * Applies and undoes the freeze and staff modes on a player, and formats server status for
 * display. All freeze behaviour reads static Config fields. getFreezeItem fills the player's slots
 * with the configured item and may add potion effects. setFreeze moves the player and opens
 * FreezeInventory, and setUnFreeze reverses the location, inventory and effects. setStaff and
 * setUnStaff switch creative flight and two tool items, and record the mode through PlayerState.
 */
package top.cyrebex.ss;

import java.io.File;
import java.io.IOException;
import java.util.Collection;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Void {

    /**
     * Sets health to zero only when Config.Options_DeathPlayer is on; otherwise it does nothing.
     */
    public static void setDeath(Player player) {
        if(Config.Options_DeathPlayer){
            player.setHealth(0);
        }
    }

    /**
     * Sends msg as given to every online player who holds freeze.admin or is op; unlike the other
     * message methods, no & to § translation happens here.
     */
    public static void AdminMsg(String msg){
        for (Player p : Main.plugin.getServer().getOnlinePlayers()){
            if (p.hasPermission("freeze.admin") || p.isOp()){
                p.sendMessage(msg);
            }
        }

    }

    /**
     * Returns at once if the file exists; an IOException is logged as severe with a stack trace
     * rather than thrown, so the caller cannot tell failure from success.
     */
    private static void createFile(File f)
    {
        if(f.exists())
        {
            return;
        }
        try
        {
            f.createNewFile();
        }
        catch(IOException e)
        {
            Main.plugin.getServer().getLogger().severe("An error occured while creating the log file:");
            e.printStackTrace();
        }
    }

    /**
     * The potion effects are nested inside the FreezeItem_Enable check, so turning the item off
     * also turns the effects off.
     */
    public static void getFreezeItem(Player player){
        if(Config.FreezeItem_Enable){
            ItemStack freezeitem = new ItemStack(Config.FreezeItem_Item, Config.FreezeItem_Amount);
            freezeitem.setDurability(Config.FreezeItem_Data);
            ItemMeta freezeItemMeta = freezeitem.getItemMeta();
            freezeItemMeta.setDisplayName(Config.FreezeItem_DisplayName.replace("&", "§"));
            freezeitem.setItemMeta(freezeItemMeta);
            // The inventory is cleared first, then the item goes into the held slot, hotbar slots
            // 0 to 8 and the helmet slot.
            player.getInventory().clear();
            player.getInventory().setItemInHand(freezeitem);
            player.getInventory().setItem(0,freezeitem);
            player.getInventory().setItem(1,freezeitem);
            player.getInventory().setItem(2,freezeitem);
            player.getInventory().setItem(3,freezeitem);
            player.getInventory().setItem(4,freezeitem);
            player.getInventory().setItem(5,freezeitem);
            player.getInventory().setItem(6,freezeitem);
            player.getInventory().setItem(7,freezeitem);
            player.getInventory().setItem(8,freezeitem);
            player.getInventory().setHelmet(freezeitem);
            player.updateInventory();
            if(Config.Options_PotionEffect){
                // A duration of 1000000 ticks keeps these on while frozen; setUnFreeze removes
                // them along with every other active effect.
                player.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, 1000000, 200));
                player.addPotionEffect(new PotionEffect(PotionEffectType.JUMP, 1000000, -200));
                player.addPotionEffect(new PotionEffect(PotionEffectType.SLOW_DIGGING, 1000000, 200));
            }

        }
    }
    public static void setFreeze(Player player) {
        if(Config.FrozenLocation_Enable){
            player.teleport(new Location(Bukkit.getWorld(Config.FrozenLocation_World), Config.FrozenLocation_X, Config.FrozenLocation_Y, Config.FrozenLocation_Z));
        }
        if(Config.Inventory_Enable){
            player.openInventory(FreezeInventory.FreezeInventory);
        }
        for (String msg : Config.Frozen_Messages) {
            player.sendMessage(msg.replace("&", "§"));
        }
    }

    public static void setUnFreeze(Player player) {
        if(Config.SpawnLocation_Enable){
            player.teleport(new Location(Bukkit.getWorld(Config.SpawnLocation_World), Config.SpawnLocation_X, Config.SpawnLocation_Y, Config.SpawnLocation_Z));
        }
        // The open view is closed first so the freeze screen does not stay up; slots 0 to 8 are
        // then set to AIR after the clear.
        player.getOpenInventory().close();
        player.getInventory().clear();
        ItemStack Air = new ItemStack(Material.AIR);
        player.getInventory().setItem(0,Air);
        player.getInventory().setItem(1,Air);
        player.getInventory().setItem(2,Air);
        player.getInventory().setItem(3,Air);
        player.getInventory().setItem(4,Air);
        player.getInventory().setItem(5,Air);
        player.getInventory().setItem(6,Air);
        player.getInventory().setItem(7,Air);
        player.getInventory().setItem(8,Air);
        // Writes the in-memory config to disk, then rereads it; the player is not affected by
        // this.
        Main.plugin.saveConfig();
        Main.plugin.reloadConfig();
        // Removes every active effect, not only the three that getFreezeItem adds.
        Collection<PotionEffect> activeEffects = player.getActivePotionEffects();
        for (PotionEffect effect: activeEffects ) {
            player.removePotionEffect(effect.getType());
        }
        for (String msg : Config.UnFrozen_Messages) {
            player.sendMessage(msg.replace("&", "§"));
        }
    }

    public static String getTPS() {
        // Truncates the first TPS value to two decimals rather than rounding: 19.987 becomes
        // 1998.7, is cast to 1998, then gives 19.98.
        return "" + (double) ((int)(Main.plugin.getServer().spigot().getTPS()[0] * 100)) / 100;
    }

    public static int getOnlineCount() {
        return Bukkit.getServer().getOnlinePlayers().length;
    }

    public static String isOnlineMode() {
        if (Bukkit.getServer().getOnlineMode()) {
            return "§aTrue";
        } else {
            return "§cFalse";
        }
    }
    public static void setStaff(Player p) {
        p.setFoodLevel(100);
        p.setHealth(20);
        ItemStack ViewInventory = new ItemStack(Material.STICK);
        ItemMeta viewInventoryMeta = ViewInventory.getItemMeta();
        viewInventoryMeta.setDisplayName("§cView Inventory §7(Right-Click Player)");
        ViewInventory.setItemMeta(viewInventoryMeta);
        ItemStack Vanish = new ItemStack(Material.BLAZE_ROD);
        ItemMeta vanishMeta = Vanish.getItemMeta();
        vanishMeta.setDisplayName("§cVanish YourSelf §7(Right-Click)");
        Vanish.setItemMeta(vanishMeta);
        p.getInventory().setItem(0,ViewInventory);
        p.getInventory().setItem(4,Vanish);
        // Creative is set before setFlying because Bukkit only lets a player fly once flight is
        // allowed, which creative mode grants.
        p.setGameMode(GameMode.CREATIVE);
        p.setFlying(true);
        p.setFlySpeed(1.0f);
        PlayerState.setState(p, PlayerState.Staff);
    }

    /**
     * Clears the whole inventory rather than just the two tools, then returns the player to
     * survival with fly speed 0.1.
     */
    public static void setUnStaff(Player p) {
        p.setFoodLevel(20);
        p.setHealth(20);
        p.getInventory().clear();
        PlayerState.setState(p, PlayerState.Normal);
        p.setGameMode(GameMode.SURVIVAL);
        p.setFlying(false);
        p.setFlySpeed(0.1f);
    }
}
