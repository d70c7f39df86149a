package net.minecraft;

/** Stand-in for Minecraft 1.21.5's MutableText (class_5250): a literal or a translation key, and a colour. */
public final class class_5250 implements class_2561 {
    public final String literal, key;
    public class_124 formatting;

    class_5250(String literal, String key) {
        this.literal = literal;
        this.key = key;
    }

    public class_5250 method_27692(class_124 formatting) {
        this.formatting = formatting;
        return this;
    }

    @Override
    public String toString() {
        return literal != null ? literal : key;
    }
}
