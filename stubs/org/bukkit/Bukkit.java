// Stand-in for Bukkit's static access to the running server
package org.bukkit;

import org.bukkit.craftbukkit.v1_8_R3.CraftServer;

public class Bukkit {

    public static CraftServer server;

    public static CraftServer getServer() { return server; }

    public static CraftServer getPluginManager() { return server; }

    public static CraftServer getServicesManager() { return server; }
}
