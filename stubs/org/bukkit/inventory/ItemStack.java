// Stand-in for Bukkit's ItemStack, also the server's item with its NBT tag
package org.bukkit.inventory;

import net.minecraft.server.v1_8_R3.NBTTagCompound;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {

    private NBTTagCompound tag;
    private ItemMeta meta = new ItemMeta();

    public ItemStack(Material type, int amount, short durability) {}

    public NBTTagCompound getTag() { return tag; }

    public void setTag(NBTTagCompound tag) { this.tag = tag; }

    public ItemMeta getItemMeta() { return meta; }

    public void setItemMeta(ItemMeta meta) { this.meta = meta; }
}
