package net.minecraft;

/** Stand-in for Minecraft 1.21.5's BlockEntity (class_2586): a block's data at its position. */
public class class_2586 {
    private final class_2338 pos;

    public class_2586(class_2338 pos) {
        this.pos = pos;
    }

    public class_2338 method_11016() {
        return pos;
    }

    /** createNbt. */
    public class_2487 method_38243(class_5455 registries) {
        return new class_2487();
    }
}
