package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Minecraft 1.21.5's DataCommandStorage (class_4565): compounds stored by id. */
public class class_4565 {
    private final Map<class_2960, class_2487> storage = new HashMap<>();

    public class_2487 method_22546(class_2960 id) {
        return storage.get(id);
    }

    public void method_22547(class_2960 id, class_2487 nbt) {
        storage.put(id, nbt);
    }
}
