// Stand-in for the server's NBT compound tag
package net.minecraft.server.v1_8_R3;

public class NBTTagCompound extends java.util.HashMap<String, Object> {

    public String getString(String key) { return get(key) instanceof String ? (String) get(key) : ""; }
}
