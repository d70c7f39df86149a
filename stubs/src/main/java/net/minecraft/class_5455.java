package net.minecraft;

/** Stand-in for Minecraft 1.21.5's DynamicRegistryManager (class_5455), handed to createNbt. */
public class class_5455 {
}
