/*
 * Registers defaults for every setting in the plugin config, reloads the file, and caches the
 * values in three maps. Message texts have '&' color codes translated when loaded. The prefix is
 * substituted only when a message is read through getMessage. Main builds a new instance at
 * startup and on each reload, so cached values change only when a whole new Configuration replaces
 * the old one.
 */
package ItemMoney;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.ChatColor;

public class Configuration {

    /**
     * Keyed by full config path; only MoneySettings.MaxLimitEnabled is stored here.
     */
    private Map<String, Boolean> booleans = new HashMap<>();
    /**
     * Holds chat messages under short names (the "Money" key for Messages.Money), the two
     * permission nodes, and the item texts under their full paths.
     */
    private Map<String, String> messages = new HashMap<>();
    /**
     * Holds only MoneySettings.MaxLimit, keyed by full path.
     */
    private Map<String, Double> doubles = new HashMap<>();
    private String prefix;

    /**
     * reload chooses whether defaults are written to disk: false, used at startup, saves before
     * rereading, while true only rereads.
     */
    public Configuration(boolean reload) {
        // With copyDefaults on, saving writes any keys missing from the file using the defaults
        // added below.
        Main.getInstance().getConfig().options().copyDefaults(true);
        Main.getInstance().getConfig().addDefault("Prefix", "&7[&cItemMoney&7] ");
        Main.getInstance().getConfig().addDefault("PermissionMoney", "itemmoney.receive");
        Main.getInstance().getConfig().addDefault("PermissionReload", "itemmoney.admin");
        Main.getInstance().getConfig().addDefault("Messages.Money", "%prefix%&7/&7itemmoney receive &c<amount> &7| &cReceive Money");
        Main.getInstance().getConfig().addDefault("Messages.Reload", "%prefix%&7/&7itemmoney &creload &7| &cReload the Configuration");
        Main.getInstance().getConfig().addDefault("Messages.Received", "%prefix%&7You received the Item with an Balance of &a%balance%&7!");
        Main.getInstance().getConfig().addDefault("Messages.ItemConsume", "%prefix%&7You received an Balance of &a%balance%&7!");
        Main.getInstance().getConfig().addDefault("Messages.WrongValue", "%prefix%&cThe entered Value is not an valid number!");
        Main.getInstance().getConfig().addDefault("Messages.FullInventory", "%prefix%&cYour Inventory is full!");
        Main.getInstance().getConfig().addDefault("Messages.NoMoney", "%prefix%&cYour Balance is lower than the entered Value!");
        Main.getInstance().getConfig().addDefault("Messages.ReachedLimit", "%prefix%&cYou need an lower Balance, Max Limit has been reached!");
        Main.getInstance().getConfig().addDefault("Messages.Reloaded", "%prefix%&eConfiguration &7has been reloaded.");
        Main.getInstance().getConfig().addDefault("MoneySettings.MaxLimitEnabled", false);
        Main.getInstance().getConfig().addDefault("MoneySettings.MaxLimit", 20000D);
        Main.getInstance().getConfig().addDefault("MoneySettings.Item.Texture", "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvZTM2ZTk0ZjZjMzRhMzU0NjVmY2U0YTkwZjJlMjU5NzYzODllYjk3MDlhMTIyNzM1NzRmZjcwZmQ0ZGFhNjg1MiJ9fX0=");
        Main.getInstance().getConfig().addDefault("MoneySettings.Item.DisplayName", "&2$ &bMoney &2$");
        Main.getInstance().getConfig().addDefault("MoneySettings.Item.Lore", "&7Right-Click to receive &f%balance%&2$");
        // On first load the file is saved, so it holds every key before it is reread.
        if(!reload)
            Main.getInstance().saveConfig();
        Main.getInstance().reloadConfig();

        // The prefix is translated once here and then inserted into each message on every read.
        prefix = ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("Prefix"));

        // Permission nodes share the message map so callers read them with getMessage; they skip
        // color translation.
        messages.put("PermissionMoney", Main.getInstance().getConfig().getString("PermissionMoney"));
        messages.put("PermissionReload", Main.getInstance().getConfig().getString("PermissionReload"));

        messages.put("Money", ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("Messages.Money")));
        messages.put("Reload", ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("Messages.Reload")));
        messages.put("Received", ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("Messages.Received")));
        messages.put("ItemConsume", ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("Messages.ItemConsume")));
        messages.put("WrongValue", ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("Messages.WrongValue")));
        messages.put("FullInventory", ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("Messages.FullInventory")));
        messages.put("NoMoney", ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("Messages.NoMoney")));
        messages.put("ReachedLimit", ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("Messages.ReachedLimit")));
        messages.put("Reloaded", ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("Messages.Reloaded")));

        booleans.put("MoneySettings.MaxLimitEnabled", Main.getInstance().getConfig().getBoolean("MoneySettings.MaxLimitEnabled"));

        doubles.put("MoneySettings.MaxLimit", Main.getInstance().getConfig().getDouble("MoneySettings.MaxLimit"));

        // The texture string also passes through color translation, like the display texts.
        messages.put("MoneySettings.Item.Texture", ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("MoneySettings.Item.Texture")));
        messages.put("MoneySettings.Item.DisplayName", ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("MoneySettings.Item.DisplayName")));
        messages.put("MoneySettings.Item.Lore", ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("MoneySettings.Item.Lore")));
    }

    public String getPrefix() {
        return prefix;
    }

    /**
     * Returns null for any path not cached here; only MoneySettings.MaxLimit exists.
     */
    public Double getDouble(String path) {
        return doubles.get(path);
    }

    /**
     * Returns null for any path not cached here; only MoneySettings.MaxLimitEnabled exists.
     */
    public Boolean getBoolean(String path) {
        return booleans.get(path);
    }

    /**
     * An unknown key makes get return null, so replace throws NullPointerException.
     */
    public String getMessage(String path) {
        return messages.get(path).replace("%prefix%", prefix);
    }
}
