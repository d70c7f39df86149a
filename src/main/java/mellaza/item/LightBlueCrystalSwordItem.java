/*
 * A fixed-colour sword without a hit effect: the constructor applies the shared constants 8.0 and
 * -2.4 through method_66333, method_7886 is true for every stack, and the tooltip hook contributes
 * one light_blue_crystal_sword line in class_124.field_1075. Any hit goes straight to the
 * inherited method_7873.
 */
package mellaza.item;

import java.util.function.Consumer;

import net.minecraft.class_10712;
import net.minecraft.class_124;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2561;
import net.minecraft.class_9886;

public class LightBlueCrystalSwordItem extends class_1792 {
    private static final float EXTRA_DAMAGE = 8.0f;
    private static final float ATTACK_SPEED = -2.4f;

    public LightBlueCrystalSwordItem(class_1792.class_1793 settings) {
        super(settings.method_66333(class_9886.field_52590, EXTRA_DAMAGE, ATTACK_SPEED));
    }

    @Override
    public boolean method_7886(class_1799 stack) {
        return true;
    }

    @Override
    public void method_67187(class_1799 stack, class_1792.class_9635 context, class_10712 displayComponent, Consumer<class_2561> textConsumer, class_1836 type) {
        textConsumer.accept(class_2561.method_43471("item.prismatic-crystal-swords-noxrja7w.light_blue_crystal_sword.tooltip").method_27692(class_124.field_1075));
        super.method_67187(stack, context, displayComponent, textConsumer, type);
    }
    
    @Override
    public class_1799 method_7854() {
        return new class_1799(this);
    }
}
