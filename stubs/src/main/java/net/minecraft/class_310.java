package net.minecraft;

/** Stand-in for Minecraft 1.21.5's MinecraftClient (class_310): the client's world and camera entity. */
public class class_310 {
    private static class_310 instance;
    public class_638 field_1687;
    public class_1297 field_1719;

    public class_310() {
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    public class_1297 method_1560() {
        return field_1719;
    }
}
