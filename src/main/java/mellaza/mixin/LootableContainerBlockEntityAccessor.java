/*
 * Mixin accessor that exposes class_2621's lootTable field as a getter on any instance cast to
 * this interface.
 */
package mellaza.mixin;

import net.minecraft.class_2621;
import net.minecraft.class_52;
import net.minecraft.class_5321;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_2621.class)
public interface LootableContainerBlockEntityAccessor {
    @Accessor("lootTable")
    class_5321<class_52> getLootTable();
}
