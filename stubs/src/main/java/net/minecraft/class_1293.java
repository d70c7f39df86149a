package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.5's StatusEffectInstance (class_1293): an effect with its ticks left,
 * amplifier and whether its icon is shown.
 */
public class class_1293 {
    public final class_6880<class_1291> effect;
    public final int amplifier;
    public final boolean icon;
    public int duration;

    public class_1293(class_6880<class_1291> effect, int duration, int amplifier) {
        this(effect, duration, amplifier, false, true, true);
    }

    public class_1293(class_6880<class_1291> effect, int duration, int amplifier, boolean ambient, boolean particles, boolean icon) {
        this.effect = effect;
        this.duration = duration;
        this.amplifier = amplifier;
        this.icon = icon;
    }

    public int method_5584() {
        return duration;
    }
}
