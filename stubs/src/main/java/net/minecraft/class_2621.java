package net.minecraft;

import java.util.Arrays;

/**
 * Stand-in for Minecraft 1.21.5's LootableContainerBlockEntity (class_2621): a 27-slot chest that
 * still carries the loot table it was generated with.
 */
public class class_2621 extends class_2586 implements class_1263 {
    protected class_5321<class_52> field_12037;
    private final class_1799[] slots = new class_1799[27];

    public class_2621(class_2338 pos, class_5321<class_52> lootTable) {
        super(pos);
        this.field_12037 = lootTable;
        Arrays.fill(slots, class_1799.EMPTY);
    }

    /** Writes the loot table as "LootTable" = "namespace:path". */
    @Override
    public class_2487 method_38243(class_5455 registries) {
        class_2487 nbt = super.method_38243(registries);
        if (field_12037 != null) nbt.method_10582("LootTable", field_12037.method_29177().toString());
        return nbt;
    }

    @Override
    public int method_5439() {
        return slots.length;
    }

    @Override
    public class_1799 method_5438(int slot) {
        return slots[slot];
    }

    @Override
    public void method_5447(int slot, class_1799 stack) {
        slots[slot] = stack;
    }
}
