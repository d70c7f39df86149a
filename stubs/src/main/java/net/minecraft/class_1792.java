package net.minecraft;

import java.util.function.Consumer;

/** Stand-in for Minecraft 1.21.5's Item (class_1792): an item type built from its settings. */
public class class_1792 implements class_1935 {
    public final class_1793 settings;

    public class_1792(class_1793 settings) {
        this.settings = settings;
    }

    @Override
    public class_1792 method_8389() {
        return this;
    }

    /** hasGlint. */
    public boolean method_7886(class_1799 stack) {
        // Always false in this stub, unlike Minecraft's Item, which gives a glint to an enchanted
        // stack.
        return false;
    }

    /** postHit. */
    public void method_7873(class_1799 stack, class_1309 target, class_1309 attacker) {
    }

    /** appendTooltip: a plain item adds no lines. */
    public void method_67187(class_1799 stack, class_9635 context, class_10712 displayComponent, Consumer<class_2561> textConsumer, class_1836 type) {
    }

    /** getDefaultStack. */
    public class_1799 method_7854() {
        return new class_1799(this);
    }

    @Override
    public String toString() {
        return settings.key.method_29177().toString();
    }

    /** Settings: registry key, max count, enchantability and sword stats. */
    public static class class_1793 {
        public class_5321<class_1792> key;
        public int maxCount = 64, enchantability;
        public class_9886 material;
        public float attackDamage, attackSpeed;

        public class_1793 method_7889(int maxCount) {
            this.maxCount = maxCount;
            return this;
        }

        public class_1793 method_61649(int enchantability) {
            this.enchantability = enchantability;
            return this;
        }

        public class_1793 method_63686(class_5321<class_1792> key) {
            this.key = key;
            return this;
        }

        /**
         * Only stores the three values here, unlike Minecraft, where these settings also add the
         * sword's components and attribute modifiers.
         */
        public class_1793 method_66333(class_9886 material, float attackDamage, float attackSpeed) {
            this.material = material;
            this.attackDamage = attackDamage;
            this.attackSpeed = attackSpeed;
            return this;
        }
    }

    /** TooltipContext. */
    public static class class_9635 {
    }
}
