package net.minecraft;

/** Stand-in for Minecraft 1.21.5's RegistryEntry (class_6880): holds one registered value. */
public final class class_6880<T> {
    public final T value;

    public class_6880(T value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value.toString();
    }
}
