/*
 * Mixin code that runs at the head of every class_1657 tick and, only when the world's field_9236
 * flag is false, passes each hand stack to applyEffectForSword. That method matches the item
 * against six crystal swords and tops up a status effect for each. Effects last 60 ticks and are
 * renewed once fewer than 40 remain, so they persist while a sword is held and run out within 60
 * ticks of letting go.
 */
package mellaza.mixin;

import net.minecraft.class_1268;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import mellaza.PrismaticCrystalSwords;

@Mixin(class_1657.class)
public class PlayerEntityMixin {

    /**
     * Not cancellable, so the player's own tick always runs after this.
     */
    @Inject(method = "tick", at = @At("HEAD"))
    private void prismaticCrystalSwords$applyEffects(CallbackInfo ci) {
        class_1657 player = (class_1657) (Object) this;
        if (!player.method_37908().field_9236) {
            class_1799 mainHand = player.method_5998(class_1268.field_5808);
            class_1799 offHand = player.method_5998(class_1268.field_5810);
            // Hands are handled independently: with the same sword in both, the second call sees
            // 60 ticks left and does nothing; two different swords each add their own effect.
            applyEffectForSword(player, mainHand);
            applyEffectForSword(player, offHand);
        }
    }

    // Refreshes the sword's effect once its remaining duration drops below 40 ticks.
    private void applyEffectForSword(class_1657 player, class_1799 stack) {
        if (stack.method_7960()) return;
        if (stack.method_7909() == PrismaticCrystalSwords.ORANGE_CRYSTAL_SWORD_ITEM) {
            class_1293 currentEffect = player.method_6112(class_1294.field_5910);
            // Example: at 39 ticks left the effect is replaced with a 60-tick one, while at 40 it
            // is untouched, so renewal happens about every 21 ticks. This sword passes 1 as the
            // third argument where the others pass 0.
            if (currentEffect == null || currentEffect.method_5584() < 40) {
                player.method_6092(new class_1293(class_1294.field_5910, 60, 1, false, false, true));
            }
        } else if (stack.method_7909() == PrismaticCrystalSwords.RED_CRYSTAL_SWORD_ITEM) {
            class_1293 currentEffect = player.method_6112(class_1294.field_5924);
            if (currentEffect == null || currentEffect.method_5584() < 40) {
                player.method_6092(new class_1293(class_1294.field_5924, 60, 0, false, false, true));
            }
        } else if (stack.method_7909() == PrismaticCrystalSwords.DARK_BLUE_CRYSTAL_SWORD_ITEM) {
            class_1293 currentEffect = player.method_6112(class_1294.field_5904);
            if (currentEffect == null || currentEffect.method_5584() < 40) {
                player.method_6092(new class_1293(class_1294.field_5904, 60, 0, false, false, true));
            }
        } else if (stack.method_7909() == PrismaticCrystalSwords.GREEN_CRYSTAL_SWORD_ITEM) {
            class_1293 currentEffect = player.method_6112(class_1294.field_5913);
            if (currentEffect == null || currentEffect.method_5584() < 40) {
                player.method_6092(new class_1293(class_1294.field_5913, 60, 0, false, false, true));
            }
            // This runs every tick the sword is held, not only when the effect is renewed.
            player.field_6017 = 0.0;
        } else if (stack.method_7909() == PrismaticCrystalSwords.LIGHT_BLUE_CRYSTAL_SWORD_ITEM) {
            class_1293 currentEffect = player.method_6112(class_1294.field_5900);
            if (currentEffect == null || currentEffect.method_5584() < 40) {
                player.method_6092(new class_1293(class_1294.field_5900, 60, 0, false, false, true));
            }
            class_1293 water = player.method_6112(class_1294.field_5923);
            if (water == null || water.method_5584() < 40) {
                // Same 40-tick threshold but a 1200-tick duration, so it is renewed rarely and can
                // outlast the sword by up to 1200 ticks.
                player.method_6092(new class_1293(class_1294.field_5923, 1200, 0, false, false, true));
            }
        } else if (stack.method_7909() == PrismaticCrystalSwords.PURPLE_CRYSTAL_SWORD_ITEM) {
            class_1293 currentEffect = player.method_6112(class_1294.field_5905);
            if (currentEffect == null || currentEffect.method_5584() < 40) {
                // Unlike the other swords, the last constructor argument here is false.
                player.method_6092(new class_1293(class_1294.field_5905, 60, 0, false, false, false));
            }
        }
    }
}
