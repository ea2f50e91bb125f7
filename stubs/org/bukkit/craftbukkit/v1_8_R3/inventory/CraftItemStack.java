// Stand-in for CraftBukkit's CraftItemStack (Bukkit and server items are one here)
package org.bukkit.craftbukkit.v1_8_R3.inventory;

import org.bukkit.inventory.ItemStack;

public class CraftItemStack {

    public static ItemStack asNMSCopy(ItemStack item) { return item; }

    public static ItemStack asBukkitCopy(ItemStack item) { return item; }
}
