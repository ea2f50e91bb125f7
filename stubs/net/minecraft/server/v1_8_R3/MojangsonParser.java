// Stand-in for the server's SNBT reader
package net.minecraft.server.v1_8_R3;

import java.util.ArrayList;
import java.util.List;

public class MojangsonParser {

    private final String text;
    private int index;

    private MojangsonParser(String text) { this.text = text; }

    /**
     * Every scalar stays a String and lists become java.util.List, where the server parser builds
     * typed number and list tags.
     */
    public static NBTTagCompound parse(String text) { return (NBTTagCompound) new MojangsonParser(text).value(); }

    private char next() {
        while(Character.isWhitespace(text.charAt(index)))
            index++;
        return text.charAt(index);
    }

    private Object value() {
        char open = next();
        if(open != '{' && open != '[')
            return token();
        NBTTagCompound compound = new NBTTagCompound();
        List<Object> list = new ArrayList<>();
        for(index++; next() != open + 2; index += next() == ',' ? 1 : 0) {
            if(open == '[') {
                list.add(value());
                continue;
            }
            String key = token();
            index++;
            compound.put(key, value());
        }
        index++;
        return open == '{' ? compound : list;
    }

    private String token() {
        StringBuilder token = new StringBuilder();
        if(next() == '"') {
            for(char c; (c = text.charAt(++index)) != '"'; )
                token.append(c == '\\' ? text.charAt(++index) : c);
            index++;
            return token.toString();
        }
        while(",:}]".indexOf(text.charAt(index)) < 0)
            token.append(text.charAt(index++));
        return token.toString().trim();
    }
}
