// Stand-in for the Bukkit server, its managers and an economy plug-in; main() is a player's console
package org.bukkit.craftbukkit.v1_8_R3;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.economy.EconomyResponse;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class CraftServer {

    private final List<Listener> listeners = new ArrayList<>();
    private final Map<Class<?>, Object> services = new HashMap<>();
    private final Map<String, Command> commands = new HashMap<>();
    private final Map<String, Double> balances = new HashMap<>();

    /**
     * Unlike Bukkit's plugin loader, this reads /plugin.yml from the classpath, makes one Command
     * per listed name, instantiates the main class, and calls init before onEnable.
     */
    public CraftServer(File pluginsFolder) throws Exception {
        Bukkit.server = this;
        services.put(Economy.class, new Economy() {
            public double getBalance(OfflinePlayer player) { return balances.getOrDefault(player.getName(), 0D); }

            public boolean has(OfflinePlayer player, double amount) { return getBalance(player) >= amount; }

            public EconomyResponse withdrawPlayer(OfflinePlayer player, double amount) { return depositPlayer(player, -amount); }

            public EconomyResponse depositPlayer(OfflinePlayer player, double amount) {
                boolean success = has(player, -amount);
                if(success)
                    balances.merge(player.getName(), amount, Double::sum);
                return new EconomyResponse(success);
            }
        });
        Map<String, Object> description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
        for(String name : ((Map<String, Object>) description.get("commands")).keySet())
            commands.put(name, new Command(name));
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).newInstance();
        plugin.init(new File(pluginsFolder, (String) description.get("name")), commands);
        plugin.onEnable();
    }

    public <T> T load(Class<T> service) { return service.cast(services.get(service)); }

    public void registerEvents(Listener listener, JavaPlugin plugin) { listeners.add(listener); }

    /**
     * Handlers run in registration order, with no priorities or ignoreCancelled handling as Bukkit
     * has.
     */
    public void callEvent(Event event) throws ReflectiveOperationException {
        for(Listener listener : listeners)
            for(Method method : listener.getClass().getMethods())
                if(method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event))
                    method.invoke(listener, event);
    }

    /**
     * Only a line starting with '/' or the exact word click does anything, and click fires an
     * interact event carrying the item in slot 0 as the item in hand.
     */
    public void console(Player player, String line) throws ReflectiveOperationException {
        String[] words = line.split(" ");
        if(line.startsWith("/"))
            commands.get(words[0].substring(1)).execute(player, words[0].substring(1), Arrays.copyOfRange(words, 1, words.length));
        else if(line.equals("click"))
            callEvent(new PlayerInteractEvent(player, player.getItem(0)));
    }

    /**
     * args[0] is Steve's starting balance and any further arguments are his permissions; after
     * each input line his messages and balance are printed.
     */
    public static void main(String[] args) throws Exception {
        CraftServer server = new CraftServer(new File("plugins"));
        Player player = new Player("Steve", Arrays.copyOfRange(args, 1, args.length));
        Economy economy = server.load(Economy.class);
        economy.depositPlayer(player, Double.parseDouble(args[0]));
        for(Scanner input = new Scanner(System.in); input.hasNextLine(); player.messages.clear()) {
            server.console(player, input.nextLine());
            player.messages.forEach(System.out::println);
            System.out.println("Balance: " + economy.getBalance(player));
        }
    }
}
