/*
 * Bukkit plugin entry point that wires the command executor, the interact listener and the Vault
 * economy lookup. It holds the shared Configuration that commands and handlers reach through the
 * static instance.
 */
package ItemMoney;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

    private static Main instance;
    private Configuration configuration;
    private VaultSupport vaultSupport;

    @Override
    public void onEnable() {
        // Must be set first, because Configuration's constructor reads the config through
        // Main.getInstance().
        instance = this;
        ItemStackUtils.loadUtils();
        configuration = new Configuration(false);
        getCommand("itemmoney").setExecutor(new Commands());
        Bukkit.getPluginManager().registerEvents(new MoneyHandler(), this);
        // Callers treat a null economy from this support object as no provider and do nothing.
        vaultSupport = new VaultSupport().setupEconomy();
    }

    @Override
    public void onDisable() {
    }

    public static Main getInstance() {
        return instance;
    }

    public void setConfiguration(Configuration configuration) {
        this.configuration = configuration;
    }

    public Configuration getConfiguration() {
        return configuration;
    }

    public VaultSupport getVaultSupport() {
        return vaultSupport;
    }
}
