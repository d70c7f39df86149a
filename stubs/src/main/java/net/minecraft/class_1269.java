package net.minecraft;

/** Stand-in for Minecraft 1.21.5's ActionResult (class_1269): PASS lets the block's own use run. */
public final class class_1269 {
    public static final class_1269 field_5811 = new class_1269();
}
