package net.minecraft;

/** Stand-in for Minecraft 1.21.5's ToolMaterial (class_9886): the netherite tier, by name. */
public final class class_9886 {
    public static final class_9886 field_52590 = new class_9886("netherite");
    private final String name;

    private class_9886(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
