package net.minecraft;

/** Stand-in for Minecraft 1.21.5's TooltipType (class_1836). */
public class class_1836 {
}
