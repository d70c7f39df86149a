package net.minecraft;

/** Stand-in for Minecraft 1.21.5's VertexConsumerProvider (class_4597). */
public class class_4597 {
}
