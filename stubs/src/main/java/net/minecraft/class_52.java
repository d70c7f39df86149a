package net.minecraft;

/** Stand-in for Minecraft 1.21.5's LootTable (class_52). */
public class class_52 {
}
