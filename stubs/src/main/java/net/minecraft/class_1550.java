package net.minecraft;

/** Stand-in for Minecraft 1.21.5's ElderGuardianEntity (class_1550). */
public class class_1550 extends class_1309 {
    public class_1550(class_1937 world, class_2338 pos) {
        super(world, pos);
    }
}
