package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for Minecraft 1.21.5's LivingEntity (class_1309): status effects and the two hands. */
public class class_1309 extends class_1297 {
    public final Map<class_6880<class_1291>, class_1293> effects = new LinkedHashMap<>();
    public class_1799 mainHand = class_1799.EMPTY, offHand = class_1799.EMPTY;

    public class_1309(class_1937 world, class_2338 pos) {
        super(world, pos);
    }

    /** An effect added again replaces the old one. */
    public boolean method_6092(class_1293 effect) {
        effects.put(effect.effect, effect);
        return true;
    }

    public class_1293 method_6112(class_6880<class_1291> effect) {
        return effects.get(effect);
    }

    public class_1799 method_6047() {
        return mainHand;
    }

    public class_1799 method_6079() {
        return offHand;
    }

    public class_1799 method_5998(class_1268 hand) {
        return hand == class_1268.field_5808 ? mainHand : offHand;
    }

    @Override
    public boolean method_5767() {
        return effects.containsKey(class_1294.field_5905);
    }

    /** Each effect ages one tick and is gone at 0. */
    @Override
    public void method_5773() {
        effects.values().removeIf(effect -> --effect.duration <= 0);
    }
}
