package net.minecraft;

/** Stand-in for Minecraft 1.21.5's ItemStack (class_1799): one item, or none for the empty stack. */
public final class class_1799 {
    public static final class_1799 EMPTY = new class_1799(null);
    private final class_1792 item;

    public class_1799(class_1935 item) {
        this.item = item == null ? null : item.method_8389();
    }

    public boolean method_7960() {
        return item == null;
    }

    public class_1792 method_7909() {
        return item;
    }

    public boolean method_31574(class_1792 item) {
        return this.item == item;
    }

    @Override
    public String toString() {
        return item == null ? "empty" : item.toString();
    }
}
