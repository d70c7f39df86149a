package net.minecraft;

/** Stand-in for Minecraft 1.21.5's MatrixStack (class_4587). */
public class class_4587 {
}
