/*
 * Client-only Mixin code that cancels class_970's render at its head when the render state belongs
 * to another player holding the purple crystal sword in either hand. The state is narrowed to
 * class_10055, its field_53528 id is resolved to an entity in the client world, and that entity's
 * two hand stacks are checked against PrismaticCrystalSwords.PURPLE_CRYSTAL_SWORD_ITEM.
 */
package mellaza.mixin;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10034;
import net.minecraft.class_10055;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_970;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import mellaza.PrismaticCrystalSwords;

@Environment(EnvType.CLIENT)
@Mixin(class_970.class)
public class ArmorFeatureRendererMixin {

    // Hides the armor of other players holding the purple crystal sword; the camera entity still sees its own.
    @Inject(method = "render", at = @At("HEAD"), cancellable = true)
    private void prismaticCrystalSwords$hideArmor(class_4587 matrices, class_4597 vertexConsumers, int light, class_10034 state, float limbAngle, float limbDistance, CallbackInfo ci) {
        // Only class_10055 states carry the entity id used below; any other state renders
        // normally.
        if (!(state instanceof class_10055 pstate)) return;
        class_310 mc = class_310.method_1551();
        // With no world loaded there is nothing to look up, so render proceeds unchanged.
        if (mc == null || mc.field_1687 == null) return;
        // If the id finds no entity, or one that is not a class_1657, the next check returns and
        // the armor renders.
        class_1297 entity = mc.field_1687.method_8469(pstate.field_53528);
        if (!(entity instanceof class_1657 player)) return;
        // The camera entity's own render is left alone, so holders still see their own armor.
        if (mc.method_1560() == player) return;

        class_1799 main = player.method_6047();
        class_1799 off = player.method_6079();
        if (main.method_31574(PrismaticCrystalSwords.PURPLE_CRYSTAL_SWORD_ITEM)
                || off.method_31574(PrismaticCrystalSwords.PURPLE_CRYSTAL_SWORD_ITEM)) {
            // Cancelling at HEAD skips the whole render body for this call only; every later frame
            // is checked again.
            ci.cancel();
        }
    }
}
