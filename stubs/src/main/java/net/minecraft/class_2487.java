package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

/**
 * Stand-in for Minecraft 1.21.5's NbtCompound (class_2487): named values; booleans are stored as
 * bytes, and each getter is empty when the key is missing or holds another kind of value.
 */
public class class_2487 {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public Optional<Boolean> method_10577(String key) {
        return values.get(key) instanceof Number n ? Optional.of(n.byteValue() != 0) : Optional.empty();
    }

    public Optional<String> method_10558(String key) {
        return values.get(key) instanceof String s ? Optional.of(s) : Optional.empty();
    }

    public Optional<Integer> method_10550(String key) {
        return values.get(key) instanceof Number n ? Optional.of(n.intValue()) : Optional.empty();
    }

    public boolean method_10545(String key) {
        return values.containsKey(key);
    }

    public void method_10556(String key, boolean value) {
        values.put(key, (byte) (value ? 1 : 0));
    }

    public void method_10569(String key, int value) {
        values.put(key, value);
    }

    public void method_10582(String key, String value) {
        values.put(key, value);
    }

    public void method_10551(String key) {
        values.remove(key);
    }
}
