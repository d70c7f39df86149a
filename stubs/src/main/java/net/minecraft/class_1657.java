package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Minecraft 1.21.5's PlayerEntity (class_1657): a named player with an inventory. */
public class class_1657 extends class_1309 {
    public final String name;
    public final List<class_1799> inventory = new ArrayList<>();

    public class_1657(class_1937 world, class_2338 pos, String name) {
        super(world, pos);
        this.name = name;
    }

    @Override
    public void method_5773() {
        super.method_5773();
    }

    /** giveItemStack: false when the 36 main slots are full. */
    public boolean method_7270(class_1799 stack) {
        return inventory.size() < 36 && inventory.add(stack);
    }
}
