// Stand-in for Bukkit's Player and its 36-slot inventory
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;

public class Player implements CommandSender, OfflinePlayer {

    public final List<String> messages = new ArrayList<>();
    private final ItemStack[] slots = new ItemStack[36];
    private final String name;
    private final List<String> permissions;

    public Player(String name, String... permissions) {
        this.name = name;
        this.permissions = Arrays.asList(permissions);
    }

    public String getName() { return name; }

    public void sendMessage(String message) { messages.add(message); }

    public boolean hasPermission(String name) { return permissions.contains(name); }

    public Player getInventory() { return this; }

    public ItemStack getItem(int index) { return slots[index]; }

    public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
        HashMap<Integer, ItemStack> left = new HashMap<>();
        for(int i = 0; i < items.length; i++) {
            // Each item takes the first empty slot and never merges into a matching stack, as
            // Bukkit would.
            int slot = Arrays.asList(slots).indexOf(null);
            if(slot < 0)
                left.put(i, items[i]);
            else
                slots[slot] = items[i];
        }
        return left;
    }

    public void remove(ItemStack item) {
        for(int i = 0; i < slots.length; i++)
            if(item.equals(slots[i]))
                slots[i] = null;
    }
}
