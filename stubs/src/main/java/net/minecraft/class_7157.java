package net.minecraft;

/** Stand-in for Minecraft 1.21.5's CommandRegistryAccess (class_7157). */
public class class_7157 {
}
