package net.minecraft;

/** Stand-in for Minecraft 1.21.5's ItemGroup (class_1761), a creative tab. */
public class class_1761 {
}
