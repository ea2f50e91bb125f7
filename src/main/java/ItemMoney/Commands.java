/*
 * Handles the itemmoney command: with no arguments it shows the usage lines the sender may see,
 * "reload" rebuilds the shared Configuration, and "receive <amount>" turns part of a player's
 * economy balance into a money item. The receive path checks the amount, the balance and the
 * optional cap, places the item, and withdraws only once the item fits. Every message and
 * permission node is read from Main's current Configuration.
 */
package ItemMoney;

import java.util.Arrays;
import java.util.Map;
import java.util.UUID;

import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.economy.EconomyResponse;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class Commands implements CommandExecutor {

    /**
     * Always returns true, so Bukkit never prints the command's usage text, even for argument
     * counts that match no branch.
     */
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if(cmd.getName().equalsIgnoreCase("itemmoney")){
            if(args.length == 0){
                // Both usage lines can be sent together; the receive line only goes to players,
                // while the reload line also reaches the console.
                if(sender instanceof Player && sender.hasPermission(Main.getInstance().getConfiguration().getMessage("PermissionMoney")))
                    sender.sendMessage(Main.getInstance().getConfiguration().getMessage("Money"));
                if(sender.hasPermission(Main.getInstance().getConfiguration().getMessage("PermissionReload")))
                    sender.sendMessage(Main.getInstance().getConfiguration().getMessage("Reload"));
            }
            if(args.length == 1 && args[0].equalsIgnoreCase("reload")){
                if(sender.hasPermission(Main.getInstance().getConfiguration().getMessage("PermissionReload"))){
                    // Passing true rereads the file without saving defaults first; later
                    // getMessage calls see the new instance at once.
                    Main.getInstance().setConfiguration(new Configuration(true));
                    sender.sendMessage(Main.getInstance().getConfiguration().getMessage("Reloaded"));
                }
            }
            if(args.length == 2 && args[0].equalsIgnoreCase("receive")){
                if(sender instanceof Player && sender.hasPermission(Main.getInstance().getConfiguration().getMessage("PermissionMoney"))) {
                    Player player = (Player) sender;
                    try{
                        // Text that Double.parseDouble rejects, such as "abc", ends in the
                        // WrongValue reply through the catch below.
                        double amount = Double.parseDouble(args[1]);
                        // Negative, NaN and infinite values are turned into the same exception so
                        // they share the WrongValue reply; zero is allowed through.
                        if(amount < 0 || Double.isNaN(amount) || Double.isInfinite(amount))
                            throw new NumberFormatException(args[1]);
                        Economy economy = Main.getInstance().getVaultSupport().getEconomy();
                        // With no economy provider the command does nothing and sends no message.
                        if(economy != null){
                            if(economy.has(player, amount)){
                                boolean maxLimitEnabled = Main.getInstance().getConfiguration().getBoolean("MoneySettings.MaxLimitEnabled");
                                double maxLimit = Main.getInstance().getConfiguration().getDouble("MoneySettings.MaxLimit");
                                boolean allowed = true;
                                // The cap applies only when enabled; with MaxLimit 20000, an
                                // amount of 20000 passes while 20000.5 is refused.
                                if(maxLimitEnabled && amount > maxLimit){
                                    player.sendMessage(Main.getInstance().getConfiguration().getMessage("ReachedLimit"));
                                    allowed = false;
                                }
                                // %balance% is replaced with String.valueOf(amount), so an input
                                // of 5 shows as "5.0" in the name and lore.
                                if(allowed){
                                    // The NBT tag carries a unique id and the stored value read back on use
                                    ItemStack moneyItem = ItemStackUtils.getTexturedNBTItem(1,
                                            Main.getInstance().getConfiguration().getMessage("MoneySettings.Item.DisplayName").replace("%balance%", String.valueOf(amount)),
                                            Arrays.asList(Main.getInstance().getConfiguration().getMessage("MoneySettings.Item.Lore").replace("%balance%", String.valueOf(amount))),
                                            Main.getInstance().getConfiguration().getMessage("MoneySettings.Item.Texture"),
                                            "{UniqueId:\"" + UUID.randomUUID() + "\",MoneyValue:\"" + amount + "\"}");
                                    // addItem returns the stacks it could not place, so a
                                    // non-empty map means the item did not fit and nothing is
                                    // withdrawn.
                                    Map<Integer, ItemStack> leftItems = player.getInventory().addItem(moneyItem);
                                    if(!leftItems.isEmpty()) {
                                        player.sendMessage(Main.getInstance().getConfiguration().getMessage("FullInventory"));
                                    } else {
                                        // Withdrawal happens only after the item is in the
                                        // inventory; if it fails, the item is taken back out.
                                        EconomyResponse response = economy.withdrawPlayer(player, amount);
                                        if(response.transactionSuccess()) {
                                            player.sendMessage(Main.getInstance().getConfiguration().getMessage("Received").replace("%balance%", String.valueOf(amount)));
                                        } else {
                                            player.getInventory().remove(moneyItem);
                                        }
                                    }
                                }
                            } else {
                                player.sendMessage(Main.getInstance().getConfiguration().getMessage("NoMoney"));
                            }
                        }
                    } catch (Exception e) {
                        // Reached for any exception thrown in the receive path, not only parse
                        // errors.
                        player.sendMessage(Main.getInstance().getConfiguration().getMessage("WrongValue"));
                    }
                }
            }
        }
        return true;
    }
}
