// Stand-in for Bukkit's PlayerInteractEvent (no block or item use to deny here)
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.ItemStack;

public class PlayerInteractEvent extends Event {

    private final Player player;
    private final ItemStack item;

    public PlayerInteractEvent(Player player, ItemStack item) {
        this.player = player;
        this.item = item;
    }

    public Player getPlayer() { return player; }

    public ItemStack getItem() { return item; }

    /**
     * Cancelling and both use results are ignored here, where Bukkit records them for the server.
     */
    public void setCancelled(boolean cancel) {}

    public void setUseInteractedBlock(Result result) {}

    public void setUseItemInHand(Result result) {}
}
