/*
 * Holds the shared freeze menu that Events opens and locks. The static inventory is created when
 * the class loads, using the size and title from the config, so Main.plugin must already be set.
 * The constructor then fills three slots from the Config item fields, so it has to run after
 * Config.reload. Each item takes its material, amount, data value and display name from those
 * fields, with & turned into § colour codes. Constructing it again just overwrites the same three
 * slots.
 */
package top.cyrebex.ss;

import org.bukkit.Bukkit;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class FreezeInventory {
	@SuppressWarnings("deprecation")
	public FreezeInventory() {
		ItemStack Item01 = new ItemStack(Config.Item01_Item, Config.Item01_ItemAmount);
		Item01.setDurability(Config.Item01_ItemData);
		ItemMeta Item01Meta = Item01.getItemMeta();
		Item01Meta.setDisplayName(Config.Item01_DisplayName.replace("&", "§"));
		Item01.setItemMeta(Item01Meta);
		FreezeInventory.setItem(Config.Item01_ItemSlot, Item01);
		
		ItemStack Item02 = new ItemStack(Config.Item02_Item, Config.Item02_ItemAmount);
		Item02.setDurability(Config.Item02_ItemData);
		ItemMeta Item02Meta = Item02.getItemMeta();
		Item02Meta.setDisplayName(Config.Item02_DisplayName.replace("&", "§"));
		Item02.setItemMeta(Item02Meta);
		FreezeInventory.setItem(Config.Item02_ItemSlot, Item02);
		
		ItemStack Item03 = new ItemStack(Config.Item03_Item, Config.Item03_ItemAmount);
		Item03.setDurability(Config.Item03_ItemData);
		ItemMeta Item03Meta = Item03.getItemMeta();
		Item03Meta.setDisplayName(Config.Item03_DisplayName.replace("&", "§"));
		Item03.setItemMeta(Item03Meta);
		FreezeInventory.setItem(Config.Item03_ItemSlot, Item03);

	}
	public static Inventory FreezeInventory = Bukkit.createInventory(null, Main.plugin.getConfig().getInt("Inventory.Size"), Main.plugin.getConfig().getString("Inventory.Name").replace("&", "§"));
}
