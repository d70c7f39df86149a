package net.minecraft;

/** Stand-in for Minecraft 1.21.5's StatusEffect (class_1291): an effect type, known by its name. */
public class class_1291 {
    private final String name;

    public class_1291(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
