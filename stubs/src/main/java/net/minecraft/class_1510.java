package net.minecraft;

/** Stand-in for Minecraft 1.21.5's EnderDragonEntity (class_1510). */
public class class_1510 extends class_1309 {
    public class_1510(class_1937 world, class_2338 pos) {
        super(world, pos);
    }
}
