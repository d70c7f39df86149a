package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Stand-in for Minecraft 1.21.5's World (class_1937): a dimension with its block entities and entities. */
public class class_1937 {
    public static final class_5321<class_1937> field_25179 = dimension("overworld"),
            field_25180 = dimension("the_nether"), field_25181 = dimension("the_end");
    public final boolean field_9236;
    public final Map<class_2338, class_2586> blockEntities = new HashMap<>();
    public final List<class_1297> entities = new ArrayList<>();
    private final class_5321<class_1937> key;
    /**
     * An empty registry manager in this stub, unlike Minecraft's World, which hands out the game's
     * dynamic registries.
     */
    private final class_5455 registries = new class_5455();

    public class_1937(class_5321<class_1937> key, boolean isClient) {
        this.key = key;
        this.field_9236 = isClient;
    }

    private static class_5321<class_1937> dimension(String path) {
        return class_5321.method_29179(class_5321.method_29180(class_2960.method_60655("minecraft", "dimension")),
                class_2960.method_60655("minecraft", path));
    }

    public boolean method_8608() {
        return field_9236;
    }

    public class_5321<class_1937> method_27983() {
        return key;
    }

    public class_2586 method_8321(class_2338 pos) {
        return blockEntities.get(pos);
    }

    public class_5455 method_30349() {
        return registries;
    }
}
