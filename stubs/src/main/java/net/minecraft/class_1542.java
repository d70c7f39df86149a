package net.minecraft;

/** Stand-in for Minecraft 1.21.5's ItemEntity (class_1542): a stack lying in a world. */
public class class_1542 extends class_1297 {
    public final class_1799 stack;

    public class_1542(class_1937 world, class_2338 pos, class_1799 stack) {
        super(world, pos);
        this.stack = stack;
    }
}
