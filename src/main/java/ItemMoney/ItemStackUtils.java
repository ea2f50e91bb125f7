/*
 * Reaches the server's internal item and NBT classes by reflection so plugin items can carry
 * custom NBT data and a skull texture. loadUtils must run once before either other method, because
 * it resolves the versioned CraftBukkit package and caches six Method handles in the static fields
 * both other methods use. getTexturedNBTItem builds a player head from NBT text plus a generated
 * SkullOwner texture entry. getNBTString reads one string key back from an item's tag.
 */
package ItemMoney;

import java.lang.reflect.Method;
import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStackUtils {

    private static Method asNMSCopy, asBukkitCopy, getTag, setTag, getString, parse;

    public static void loadUtils() {
        try {
            // For a server class in org.bukkit.craftbukkit.v1_8_R3 the fourth dot-separated part
            // is v1_8_R3, which also names the net.minecraft.server package looked up below.
            String version = Bukkit.getServer().getClass().getPackage().getName().split("\\.")[3];
            Class<?> craftItemStack = Class.forName("org.bukkit.craftbukkit." + version + ".inventory.CraftItemStack");
            asNMSCopy = craftItemStack.getMethod("asNMSCopy", ItemStack.class);
            // Each later signature comes from an earlier method's return type, so only
            // CraftItemStack and MojangsonParser are looked up by name.
            asBukkitCopy = craftItemStack.getMethod("asBukkitCopy", asNMSCopy.getReturnType());
            getTag = asNMSCopy.getReturnType().getMethod("getTag");
            setTag = asNMSCopy.getReturnType().getMethod("setTag", getTag.getReturnType());
            getString = getTag.getReturnType().getMethod("getString", String.class);
            parse = Class.forName("net.minecraft.server." + version + ".MojangsonParser").getMethod("parse", String.class);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static ItemStack getTexturedNBTItem(int amount, String displayName, List<String> lore, String texture, String nbt) throws ReflectiveOperationException {
        Object item = asNMSCopy.invoke(null, new ItemStack(Material.SKULL_ITEM, amount, (short) 3));
        // The nbt text must end with a compound's closing brace: everything before its last '}' is
        // kept and the SkullOwner entry is appended with the brace restored, so {A:1} becomes
        // {A:1,SkullOwner:{...}}. Text with no '}' makes lastIndexOf return -1 and substring
        // throw. A fresh random Id is used on every call.
        setTag.invoke(item, parse.invoke(null, nbt.substring(0, nbt.lastIndexOf('}'))
                + ",SkullOwner:{Id:\"" + UUID.randomUUID() + "\",Properties:{textures:[{Value:\"" + texture + "\"}]}}}"));
        // Name and lore are set through Bukkit's ItemMeta on the copy converted back, after the
        // tag is in place.
        ItemStack itemStack = (ItemStack) asBukkitCopy.invoke(null, item);
        ItemMeta itemMeta = itemStack.getItemMeta();
        itemMeta.setDisplayName(displayName);
        itemMeta.setLore(lore);
        itemStack.setItemMeta(itemMeta);
        return itemStack;
    }

    public static String getNBTString(ItemStack itemStack, String key) {
        try {
            Object tag = getTag.invoke(asNMSCopy.invoke(null, itemStack));
            // A missing tag is treated as an empty value, and the tag's getString gives an empty
            // string for a missing key, so an absent key and a stored empty string both come back
            // as null.
            String value = tag == null ? "" : (String) getString.invoke(tag, key);
            return value.isEmpty() ? null : value;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
