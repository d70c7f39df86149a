/*
 * Forces class_1297's isInvisibleTo to answer false when a player asks about themselves while
 * holding the purple crystal sword in either hand. In every other case the original method runs
 * untouched.
 */
package mellaza.mixin;

import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import mellaza.PrismaticCrystalSwords;

@Mixin(class_1297.class)
public class EntityInvisibilityMixin {

    // A player holding the purple crystal sword is never invisible to themselves.
    @Inject(method = "isInvisibleTo", at = @At("HEAD"), cancellable = true)
    private void prismaticCrystalSwords$visibleToSelf(class_1657 viewer, CallbackInfoReturnable<Boolean> cir) {
        // The cast through Object is needed because the mixin class is not a subtype at compile
        // time; at runtime this is the target entity.
        class_1297 selfEntity = (class_1297) (Object) this;
        if (!(selfEntity instanceof class_1657 self)) return;
        // Reference comparison, so any other viewer gets the normal result.
        if (viewer != self) return;

        class_1799 main = self.method_5998(class_1268.field_5808);
        class_1799 off = self.method_5998(class_1268.field_5810);
        if (main.method_31574(PrismaticCrystalSwords.PURPLE_CRYSTAL_SWORD_ITEM)
                || off.method_31574(PrismaticCrystalSwords.PURPLE_CRYSTAL_SWORD_ITEM)) {
            // On a cancellable inject this ends the call with false and skips the original body.
            cir.setReturnValue(false);
        }
    }
}
