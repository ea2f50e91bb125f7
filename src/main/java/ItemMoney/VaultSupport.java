/*
 * Fetches the Economy service from Bukkit's services manager; getEconomy gives null until
 * setupEconomy runs, or when no provider is registered.
 */
package ItemMoney;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;

public class VaultSupport {

    private Economy economy;

    public VaultSupport setupEconomy() {
        economy = Bukkit.getServicesManager().load(Economy.class);
        return this;
    }

    public Economy getEconomy() {
        return economy;
    }
}
