package net.minecraft;

/** Stand-in for Minecraft 1.21.5's StatusEffects (class_1294): the effects the mod gives. */
public final class class_1294 {
    public static final class_6880<class_1291> field_5910 = of("strength"), field_5924 = of("regeneration"),
            field_5904 = of("speed"), field_5913 = of("jump_boost"), field_5920 = of("wither"),
            field_5909 = of("slowness"), field_5911 = of("weakness"), field_5900 = of("dolphins_grace"),
            field_5923 = of("water_breathing"), field_5905 = of("invisibility");

    private static class_6880<class_1291> of(String name) {
        return new class_6880<>(new class_1291(name));
    }
}
