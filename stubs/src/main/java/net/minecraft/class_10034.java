package net.minecraft;

/** Stand-in for Minecraft 1.21.5's BipedEntityRenderState (class_10034). */
public class class_10034 {
}
