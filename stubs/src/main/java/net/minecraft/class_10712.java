package net.minecraft;

/** Stand-in for Minecraft 1.21.5's TooltipDisplayComponent (class_10712). */
public class class_10712 {
}
