/*
 * Generalises the fixed-colour swords: the tooltip key, tooltip formatting, target effect,
 * duration and amplifier are constructor arguments held in final fields, while damage and speed
 * stay constant. The constructor is the only writer of those fields, so one instance always shows
 * the same line and applies the same effect. The tooltip and hit overrides read those fields and
 * then delegate to super.
 */
package mellaza.item;

import java.util.function.Consumer;

import net.minecraft.class_10712;
import net.minecraft.class_124;
import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2561;
import net.minecraft.class_6880;
import net.minecraft.class_9886;

public class EffectCrystalSwordItem extends class_1792 {
    private static final float EXTRA_DAMAGE = 8.0f;
    private static final float ATTACK_SPEED = -2.4f;

    private final String tooltipKey;
    private final class_124 tooltipFormatting;
    /**
     * This may be null. method_7873 then applies nothing and only calls super.
     */
    private final class_6880<class_1291> targetEffect;
    private final int targetEffectDuration;
    private final int targetEffectAmplifier;

    public EffectCrystalSwordItem(
        class_1792.class_1793 settings,
        String tooltipKey,
        class_124 tooltipFormatting,
        class_6880<class_1291> targetEffect,
        int targetEffectDuration,
        int targetEffectAmplifier
    ) {
        super(settings.method_66333(class_9886.field_52590, EXTRA_DAMAGE, ATTACK_SPEED));
        this.tooltipKey = tooltipKey;
        this.tooltipFormatting = tooltipFormatting;
        this.targetEffect = targetEffect;
        this.targetEffectDuration = targetEffectDuration;
        this.targetEffectAmplifier = targetEffectAmplifier;
    }

    @Override
    public boolean method_7886(class_1799 stack) {
        return true;
    }

    @Override
    public void method_67187(class_1799 stack, class_1792.class_9635 context, class_10712 displayComponent, Consumer<class_2561> textConsumer, class_1836 type) {
        // tooltipKey and tooltipFormatting are used exactly as they were passed, and nothing here
        // checks them.
        textConsumer.accept(class_2561.method_43471(tooltipKey).method_27692(tooltipFormatting));
        super.method_67187(stack, context, displayComponent, textConsumer, type);
    }

    @Override
    public void method_7873(class_1799 stack, class_1309 target, class_1309 attacker) {
        // Both conditions must hold: field_9236 is false and an effect is present. For example,
        // field_5909 with duration 200 and amplifier 0 gives the same effect call as the dark blue
        // sword.
        if (!attacker.method_37908().field_9236 && targetEffect != null) {
            target.method_6092(new class_1293(targetEffect, targetEffectDuration, targetEffectAmplifier));
        }
        super.method_7873(stack, target, attacker);
    }

    @Override
    public class_1799 method_7854() {
        return new class_1799(this);
    }
}
