// Stand-in for Bukkit's YAML configuration and its options
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {

    private final Map<String, Object> defaults = new LinkedHashMap<>();
    private final File file;
    private Map<String, Object> values = new LinkedHashMap<>();
    private boolean copyDefaults;

    /**
     * Bukkit's FileConfiguration has no file constructor; this stub reads the file here, and save
     * writes back to it.
     */
    public FileConfiguration(File file) {
        this.file = file;
        try {
            if(file.exists())
                values = new Yaml().load(new String(Files.readAllBytes(file.toPath()), "UTF-8"));
        } catch (IOException e) { throw new UncheckedIOException(e); }
    }

    public void save() {
        if(copyDefaults)
            for(Map.Entry<String, Object> entry : defaults.entrySet()) {
                Map<String, Object> section = values;
                String[] keys = entry.getKey().split("\\.");
                for(int i = 0; i < keys.length - 1; i++)
                    section = (Map<String, Object>) section.computeIfAbsent(keys[i], key -> new LinkedHashMap<>());
                section.putIfAbsent(keys[keys.length - 1], entry.getValue());
            }
        try {
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), new Yaml().dumpAsMap(values).getBytes("UTF-8"));
        } catch (IOException e) { throw new UncheckedIOException(e); }
    }

    public FileConfiguration options() { return this; }

    public void copyDefaults(boolean value) { copyDefaults = value; }

    public void addDefault(String path, Object value) { defaults.put(path, value); }

    private Object get(String path) {
        Object value = values;
        for(String key : path.split("\\."))
            value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
        // A stored value of the wrong type gives false or 0 in the getters below, where Bukkit
        // falls back to the default.
        return value != null ? value : defaults.get(path);
    }

    public String getString(String path) { return java.util.Objects.toString(get(path), null); }

    public boolean getBoolean(String path) { return Boolean.TRUE.equals(get(path)); }

    public double getDouble(String path) {
        Object value = get(path);
        return value instanceof Number ? ((Number) value).doubleValue() : 0;
    }
}
