/*
 * Mod entry point that registers seven crystal sword items under the mod's namespace when
 * initialization runs, storing each in a public static field. It then adds all seven to the combat
 * creative tab and calls the world placement and command registration hooks. Each sword goes
 * through the same steps: build an identifier, wrap it in an item registry key, and pass the key,
 * a factory lambda and a settings object to registerItem. Four swords are EffectCrystalSwordItem
 * instances that differ only in tooltip key, formatting constant, effect constant and two numeric
 * arguments. The other three use their own item classes.
 */
package mellaza;

import java.util.function.Function;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_124;
import net.minecraft.class_1294;
import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import mellaza.item.BlackCrystalSwordItem;
import mellaza.item.EffectCrystalSwordItem;
import mellaza.item.LightBlueCrystalSwordItem;
import mellaza.item.PurpleCrystalSwordItem;

public class PrismaticCrystalSwords implements ModInitializer {
    /**
     * Namespace for every item identifier, the logger name and the storage id that SwordCommands
     * reads. The tooltip translation keys below repeat this text as string literals, so they do
     * not follow a change here.
     */
    public static final String MOD_ID = "prismatic-crystal-swords-noxrja7w";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);
    
    // Define items
    public static class_1792 ORANGE_CRYSTAL_SWORD_ITEM;
    /**
     * Each field is null until onInitialize assigns it, and it is assigned only there.
     * SwordCommands.executeGive builds item stacks from these fields, so the give command depends
     * on initialization having run first.
     */
    public static class_1792 RED_CRYSTAL_SWORD_ITEM;
    public static class_1792 DARK_BLUE_CRYSTAL_SWORD_ITEM;
    public static class_1792 GREEN_CRYSTAL_SWORD_ITEM;
    public static class_1792 LIGHT_BLUE_CRYSTAL_SWORD_ITEM;
    public static class_1792 PURPLE_CRYSTAL_SWORD_ITEM;
    public static class_1792 BLACK_CRYSTAL_SWORD_ITEM;

    @Override
    public void onInitialize() {
        LOGGER.info("Initializing Prismatic Crystal Swords Mod!");

        // Register Orange Crystal Sword (Strength effect)
        class_2960 orangeId = class_2960.method_60655(MOD_ID, "orange_crystal_sword");
        // The same key goes into the settings built on the next lines and to registerItem. That
        // way the id the item carries matches the id it is registered under.
        class_5321<class_1792> orangeKey = class_5321.method_29179(class_7924.field_41197, orangeId);
        // The factory lambda does not get the settings object built below directly. It receives
        // what registerItem passes after re-attaching the key, and chains more setters onto those
        // settings before constructing the item.
        ORANGE_CRYSTAL_SWORD_ITEM = registerItem(orangeKey, settings -> 
            new EffectCrystalSwordItem(settings.method_7889(1).method_61649(15),
                "item.prismatic-crystal-swords-noxrja7w.orange_crystal_sword.tooltip", class_124.field_1065, class_1294.field_5910, 200, 0),
            new class_1792.class_1793().method_63686(orangeKey).method_7889(1).method_61649(15));
        
        // Register Red Crystal Sword (Regen effect)
        class_2960 redId = class_2960.method_60655(MOD_ID, "red_crystal_sword");
        class_5321<class_1792> redKey = class_5321.method_29179(class_7924.field_41197, redId);
        RED_CRYSTAL_SWORD_ITEM = registerItem(redKey, settings -> 
            new EffectCrystalSwordItem(settings.method_7889(1).method_61649(15),
                "item.prismatic-crystal-swords-noxrja7w.red_crystal_sword.tooltip", class_124.field_1061, class_1294.field_5924, 200, 0),
            new class_1792.class_1793().method_63686(redKey).method_7889(1).method_61649(15));
        
        // Register Dark Blue Crystal Sword (Speed effect)
        class_2960 darkBlueId = class_2960.method_60655(MOD_ID, "dark_blue_crystal_sword");
        class_5321<class_1792> darkBlueKey = class_5321.method_29179(class_7924.field_41197, darkBlueId);
        DARK_BLUE_CRYSTAL_SWORD_ITEM = registerItem(darkBlueKey, settings -> 
            new EffectCrystalSwordItem(settings.method_7889(1).method_61649(15),
                "item.prismatic-crystal-swords-noxrja7w.dark_blue_crystal_sword.tooltip", class_124.field_1058, class_1294.field_5904, 200, 0),
            new class_1792.class_1793().method_63686(darkBlueKey).method_7889(1).method_61649(15));
        
        // Register Green Crystal Sword (Jump Boost effect)
        class_2960 greenId = class_2960.method_60655(MOD_ID, "green_crystal_sword");
        class_5321<class_1792> greenKey = class_5321.method_29179(class_7924.field_41197, greenId);
        GREEN_CRYSTAL_SWORD_ITEM = registerItem(greenKey, settings -> 
            new EffectCrystalSwordItem(settings.method_7889(1).method_61649(15),
                "item.prismatic-crystal-swords-noxrja7w.green_crystal_sword.tooltip", class_124.field_1060, class_1294.field_5913, 200, 0),
            new class_1792.class_1793().method_63686(greenKey).method_7889(1).method_61649(15));
        
        // Register Light Blue Crystal Sword
        class_2960 lightBlueId = class_2960.method_60655(MOD_ID, "light_blue_crystal_sword");
        class_5321<class_1792> lightBlueKey = class_5321.method_29179(class_7924.field_41197, lightBlueId);
        // Light blue, purple and black take only settings, so anything that sets them apart lives
        // in their own classes rather than in arguments here.
        LIGHT_BLUE_CRYSTAL_SWORD_ITEM = registerItem(lightBlueKey, settings -> 
            new LightBlueCrystalSwordItem(settings.method_7889(1).method_61649(15)),
            new class_1792.class_1793().method_63686(lightBlueKey).method_7889(1).method_61649(15));
        
        // Register Purple Crystal Sword
        class_2960 purpleId = class_2960.method_60655(MOD_ID, "purple_crystal_sword");
        class_5321<class_1792> purpleKey = class_5321.method_29179(class_7924.field_41197, purpleId);
        PURPLE_CRYSTAL_SWORD_ITEM = registerItem(purpleKey, settings -> 
            new PurpleCrystalSwordItem(settings.method_7889(1).method_61649(15)),
            new class_1792.class_1793().method_63686(purpleKey).method_7889(1).method_61649(15));
        
        // Register Black Crystal Sword
        class_2960 blackId = class_2960.method_60655(MOD_ID, "black_crystal_sword");
        class_5321<class_1792> blackKey = class_5321.method_29179(class_7924.field_41197, blackId);
        BLACK_CRYSTAL_SWORD_ITEM = registerItem(blackKey, settings -> 
            new BlackCrystalSwordItem(settings.method_7889(1).method_61649(15)),
            new class_1792.class_1793().method_63686(blackKey).method_7889(1).method_61649(15));

        // Add items to Combat item group
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_40202).register(entries -> {
            entries.method_45421(ORANGE_CRYSTAL_SWORD_ITEM);
            entries.method_45421(RED_CRYSTAL_SWORD_ITEM);
            entries.method_45421(DARK_BLUE_CRYSTAL_SWORD_ITEM);
            entries.method_45421(GREEN_CRYSTAL_SWORD_ITEM);
            entries.method_45421(LIGHT_BLUE_CRYSTAL_SWORD_ITEM);
            entries.method_45421(PURPLE_CRYSTAL_SWORD_ITEM);
            entries.method_45421(BLACK_CRYSTAL_SWORD_ITEM);
        });

        // Register world placement handler
        SwordWorldPlacement.register();

        // Register commands to locate/give swords
        SwordCommands.register();
    }

    /**
     * Attaches the key to the settings, builds the item through the factory, then registers it
     * under that key and returns the value that registration hands back. The caller's static field
     * ends up holding the registered item.
     */
    private static <T extends class_1792> T registerItem(class_5321<class_1792> key, Function<class_1792.class_1793, T> factory, class_1792.class_1793 settings) {
        class_1792.class_1793 settingsWithId = settings.method_63686(key);
        T item = factory.apply(settingsWithId);
        return class_2378.method_39197(class_7923.field_41178, key, item);
    }
}
