/*
 * Drives the plugin end to end through the stub server. Each test gets a fresh CraftServer over a
 * temporary plugins folder, a player with a balance of 500 and only the receive permission, and an
 * admin with only the admin permission. Commands and clicks go through run, which clears the
 * sender's messages and returns the list gathered for that one line. Expected texts come from the
 * plugin's loaded configuration, so wording changes don't break the tests, and config edits the
 * written config.yml by plain text replacement.
 */
package ItemMoney;

import static java.util.Arrays.asList;
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ItemMoneyTest {

    @TempDir
    Path folder;
    CraftServer server;
    Economy economy;
    Player player = new Player("Steve", "itemmoney.receive"), admin = new Player("Alex", "itemmoney.admin");
    /**
     * An untagged head, used both to fill slots and as a head that carries no money value.
     */
    ItemStack head = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);

    @BeforeEach
    void start() throws Exception {
        server = new CraftServer(folder.toFile());
        economy = server.load(Economy.class);
        economy.depositPlayer(player, 500);
    }

    private Object run(Player sender, String line) throws Exception {
        sender.messages.clear();
        server.console(sender, line);
        return sender.messages;
    }

    private Object message(String key) {
        // %balance% is filled with 200.0 to match the amount received below, and asList makes the
        // one-message list that run returns.
        return asList(Main.getInstance().getConfiguration().getMessage(key).replace("%balance%", "200.0"));
    }

    private void expect(String key, String line) throws Exception {
        assertEquals(message(key), run(player, line));
    }

    /**
     * Returns the text from before the replacement, so callers can inspect the defaults as
     * written.
     */
    private String config(String from, String to) throws Exception {
        Path file = folder.resolve("ItemMoney/config.yml");
        String text = new String(Files.readAllBytes(file));
        Files.write(file, text.replace(from, to).getBytes());
        return text;
    }

    @Test
    void enableWritesDefaultsAndHelpAndReloadFollowPermissions() throws Exception {
        // Counts the ": " separators in the file as written on enable, expecting 17; the same call
        // rewords the reload message checked at the end.
        assertEquals(17, config("has been reloaded", "was read again").split(": ").length - 1);
        expect("Money", "/itemmoney");
        assertEquals(message("Reload"), run(admin, "/itemmoney"));
        assertEquals(asList(), run(player, "/itemmoney reload"));
        assertTrue(run(admin, "/itemmoney reload").toString().endsWith("was read again.]"));
    }

    @Test
    void receiveThenClickPaysBack() throws Exception {
        // Receiving 200 takes the balance from 500 to 300 and puts exactly one head in slot 0.
        expect("Received", "/itemmoney receive 200");
        assertEquals(300, economy.getBalance(player));
        ItemStack item = player.getItem(0);
        assertNull(player.getItem(1));
        assertEquals("200.0", ItemStackUtils.getNBTString(item, "MoneyValue"));
        assertTrue(item.getTag().toString().contains("Value=eyJ0ZXh0dXJlcyI6"));
        assertEquals(message("MoneySettings.Item.DisplayName"), asList(item.getItemMeta().getDisplayName()));
        assertEquals(message("MoneySettings.Item.Lore"), item.getItemMeta().getLore());
        // Clicking with that head in slot 0 pays the 200 back, to 500, and removes the item.
        expect("ItemConsume", "click");
        assertEquals(500, economy.getBalance(player));
        assertNull(player.getItem(0));
        player.addItem(head);
        // The emptied slot 0 now takes the untagged head, and clicking it must produce no message.
        assertEquals(asList(), run(player, "click"));
    }

    @Test
    void refusalsMoveNoBalance() throws Exception {
        expect("WrongValue", "/itemmoney receive abc");
        expect("WrongValue", "/itemmoney receive -5");
        expect("NoMoney", "/itemmoney receive 600");
        // Alex lacks itemmoney.receive, and the expected result is silence rather than a refusal
        // message.
        assertEquals(asList(), run(admin, "/itemmoney receive 100"));
        // This only works while the default file has that exact false-then-MaxLimit text;
        // afterwards 150 exceeds the limit of 100.
        config("false\n  MaxLimit: 20000.0", "true\n  MaxLimit: 100");
        run(admin, "/itemmoney reload");
        expect("ReachedLimit", "/itemmoney receive 150");
        // All 36 slots are filled, so receiving 50 must be refused for lack of room.
        for(int i = 0; i < 36; i++)
            player.addItem(head);
        expect("FullInventory", "/itemmoney receive 50");
        assertEquals(500, economy.getBalance(player));
        // Named Steve, the spender shares the player's balance of 500, because the stub economy
        // keys balances by name; the 480 taken on the inventory lookup leaves 20, too little for
        // 50, and the test expects no item to appear.
        Player spender = new Player("Steve", "itemmoney.receive") {
            public Player getInventory() { economy.withdrawPlayer(this, 480); return this; }
        };
        run(spender, "/itemmoney receive 50");
        assertNull(spender.getItem(0));
    }
}
