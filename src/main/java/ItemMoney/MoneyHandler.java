/*
 * Redeems money items. When a player interacts while holding an item whose NBT carries a
 * MoneyValue, the interaction is blocked and the stored amount is deposited through Vault. The
 * item leaves the inventory only after the deposit succeeds.
 */
package ItemMoney;

import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.economy.EconomyResponse;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

public class MoneyHandler implements Listener {

    @EventHandler
    public void clickMoneyItem(PlayerInteractEvent e){
        ItemStack itemStack = e.getItem();
        Player player = e.getPlayer();
        if(itemStack != null){
            // Items without the MoneyValue tag give null here and the event passes through
            // untouched.
            String moneyValue = ItemStackUtils.getNBTString(itemStack, "MoneyValue");
            if (moneyValue != null){
                // Cancelling and denying both block and item use stop the click from placing or
                // using the item.
                e.setCancelled(true);
                e.setUseInteractedBlock(Event.Result.DENY);
                e.setUseItemInHand(Event.Result.DENY);

                Economy economy = Main.getInstance().getVaultSupport().getEconomy();
                if(economy != null) {
                    // The stored text is the double written at creation, such as "5.0", so parsing
                    // returns the same amount.
                    EconomyResponse response = economy.depositPlayer(player, Double.parseDouble(moneyValue));
                    if(response.transactionSuccess()) {
                        // Removal follows a successful deposit, so after a failed deposit the item
                        // stays in the inventory.
                        player.getInventory().remove(itemStack);
                        player.sendMessage(Main.getInstance().getConfiguration().getMessage("ItemConsume").replace("%balance%", moneyValue));
                    }
                }
            }
        }
    }
}
