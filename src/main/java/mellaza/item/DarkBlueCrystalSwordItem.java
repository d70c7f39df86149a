/*
 * Has the same shape as the other fixed-colour swords: constant stats go through method_66333,
 * method_7886 is true for every stack, the tooltip line uses the dark_blue_crystal_sword key in
 * class_124.field_1058, and the hit hook applies class_1294.field_5909. Each override adds its
 * part before calling super, so inherited tooltip lines and hit handling follow it.
 */
package mellaza.item;

import java.util.function.Consumer;

import net.minecraft.class_10712;
import net.minecraft.class_124;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2561;
import net.minecraft.class_9886;

public class DarkBlueCrystalSwordItem extends class_1792 {
    private static final float EXTRA_DAMAGE = 8.0f;
    private static final float ATTACK_SPEED = -2.4f;

    public DarkBlueCrystalSwordItem(class_1792.class_1793 settings) {
        super(settings.method_66333(class_9886.field_52590, EXTRA_DAMAGE, ATTACK_SPEED));
    }

    @Override
    public boolean method_7886(class_1799 stack) {
        return true;
    }

    @Override
    public void method_67187(class_1799 stack, class_1792.class_9635 context, class_10712 displayComponent, Consumer<class_2561> textConsumer, class_1836 type) {
        textConsumer.accept(class_2561.method_43471("item.prismatic-crystal-swords-noxrja7w.dark_blue_crystal_sword.tooltip").method_27692(class_124.field_1058));
        super.method_67187(stack, context, displayComponent, textConsumer, type);
    }

    @Override
    public void method_7873(class_1799 stack, class_1309 target, class_1309 attacker) {
        // This step is skipped when field_9236 is true, leaving only the super call. The duration
        // slot of 200 is twice the black sword's 100, and the amplifier is 0 in both.
        if (!attacker.method_37908().field_9236) {
            target.method_6092(new class_1293(class_1294.field_5909, 200, 0));
        }
        super.method_7873(stack, target, attacker);
    }
    
    @Override
    public class_1799 method_7854() {
        return new class_1799(this);
    }
}
