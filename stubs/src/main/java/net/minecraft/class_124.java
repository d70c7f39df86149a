package net.minecraft;

/** Stand-in for Minecraft 1.21.5's Formatting (class_124): the text colours the mod uses, by name. */
public enum class_124 {
    field_1058("dark_blue"), field_1060("green"), field_1061("red"), field_1063("dark_gray"),
    field_1064("dark_purple"), field_1065("gold"), field_1075("aqua");

    private final String name;

    class_124(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
