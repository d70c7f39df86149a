package net.minecraft;

/** Stand-in for Minecraft 1.21.5's WitherEntity (class_1528). */
public class class_1528 extends class_1309 {
    public class_1528(class_1937 world, class_2338 pos) {
        super(world, pos);
    }
}
