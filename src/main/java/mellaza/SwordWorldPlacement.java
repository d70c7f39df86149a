/*
 * Decides where one-per-world crystal swords go and records that each has been handed out, in a
 * single compound kept under STORAGE_ID that every handler reads with getState and writes back
 * with saveState. Chunk loads pick a container for red, dark blue or green by its loot-table path,
 * and only within 2500 blocks of the origin on x and z. Using that same container later puts the
 * sword into it and sets the placed_ flag. Three death handlers give out the orange, black and
 * light-blue swords directly. Each placed_ flag blocks any further copy of its color.
 */
package mellaza;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerChunkEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.class_1263;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1510;
import net.minecraft.class_1528;
import net.minecraft.class_1550;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2621;
import net.minecraft.class_2818;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.class_4565;
import net.minecraft.class_5321;

public final class SwordWorldPlacement {

    private SwordWorldPlacement() {}

    /**
     * Every handler stores its flags, selections and coordinates in the one compound filed under
     * this id.
     */
    private static final class_2960 STORAGE_ID =
            class_2960.method_60655("prismatic-crystal-swords-noxrja7w", "world_state");

    /**
     * Registers the chunk-load selector and the block-use inserter, then one death handler per
     * boss-bound color; each handler checks its own placed_ flag, so registration order does not
     * matter.
     */
    public static void register() {
        ServerChunkEvents.CHUNK_LOAD.register(SwordWorldPlacement::onChunkLoad);
        UseBlockCallback.EVENT.register(SwordWorldPlacement::onUseBlock);

        // Orange: Ender Dragon
        ServerLivingEntityEvents.AFTER_DEATH.register((target, damageSource) -> {
            if (!(target instanceof class_1510 dragon)) return;
            // Handlers return at once when method_8608 is true; the cast to class_3218 below
            // depends on this check.
            if (target.method_37908().method_8608()) return;

            class_3218 sw = (class_3218) target.method_37908();
            class_2487 state = getState(sw);
            // Once set, the flag ends this handler for good, so later kills of the same mob give
            // nothing.
            if (state.method_10577("placed_orange").orElse(false)) return;

            class_1297 attacker = damageSource.method_5529();
            // When the damage source has no class_3222 attacker, the flag stays unset and a later
            // kill can still award the sword.
            if (attacker instanceof class_3222 killer) {
                class_1799 sword = new class_1799(PrismaticCrystalSwords.ORANGE_CRYSTAL_SWORD_ITEM);
                // A full inventory leaves the sword at the killer's feet rather than losing it.
                if (!killer.method_7270(sword)) killer.method_5775(sw, sword);
                // The recorded coordinates are the killer's position, not the mob's.
                class_2338 p = killer.method_24515();
                state.method_10556("placed_orange", true);
                state.method_10569("placed_orange_x", p.method_10263());
                state.method_10569("placed_orange_y", p.method_10264());
                state.method_10569("placed_orange_z", p.method_10260());
                // The dimension is written as its key's id string, the same form dimEquals
                // compares against.
                state.method_10582("placed_orange_dim", sw.method_27983().method_29177().toString());
                saveState(sw, state);
            }
        });

        // Black: Wither
        ServerLivingEntityEvents.AFTER_DEATH.register((target, damageSource) -> {
            // Same flow as the orange handler, but keyed by placed_black.
            if (!(target instanceof class_1528 wither)) return;
            if (target.method_37908().method_8608()) return;

            class_3218 sw = (class_3218) target.method_37908();
            class_2487 state = getState(sw);
            if (state.method_10577("placed_black").orElse(false)) return;

            class_1297 attacker = damageSource.method_5529();
            if (attacker instanceof class_3222 killer) {
                class_1799 sword = new class_1799(PrismaticCrystalSwords.BLACK_CRYSTAL_SWORD_ITEM);
                // A full inventory leaves the sword at the killer's feet rather than losing it.
                if (!killer.method_7270(sword)) killer.method_5775(sw, sword);
                class_2338 p = killer.method_24515();
                state.method_10556("placed_black", true);
                state.method_10569("placed_black_x", p.method_10263());
                state.method_10569("placed_black_y", p.method_10264());
                state.method_10569("placed_black_z", p.method_10260());
                state.method_10582("placed_black_dim", sw.method_27983().method_29177().toString());
                saveState(sw, state);
            }
        });

        // Light Blue: Elder Guardian
        ServerLivingEntityEvents.AFTER_DEATH.register((target, damageSource) -> {
            if (!(target instanceof class_1550 guardian)) return;
            if (target.method_37908().method_8608()) return;

            class_3218 sw = (class_3218) target.method_37908();
            class_2487 state = getState(sw);
            if (state.method_10577("placed_light_blue").orElse(false)) return;

            // Unlike orange and black, this sword is dropped from the mob itself, whoever or
            // whatever dealt the killing blow.
            target.method_5775(sw, new class_1799(PrismaticCrystalSwords.LIGHT_BLUE_CRYSTAL_SWORD_ITEM));

            // The mob's own position is recorded here, since there may be no killer.
            class_2338 p = target.method_24515();
            state.method_10556("placed_light_blue", true);
            state.method_10569("placed_light_blue_x", p.method_10263());
            state.method_10569("placed_light_blue_y", p.method_10264());
            state.method_10569("placed_light_blue_z", p.method_10260());
            state.method_10582("placed_light_blue_dim", sw.method_27983().method_29177().toString());
            saveState(sw, state);
        });
    }

    /**
     * Scans each block entity of a newly loaded chunk and reserves at most one color per container
     * by writing sel_ coordinates and a sel_ dimension.
     */
    private static void onChunkLoad(class_1937 world, class_2818 chunk) {
        if (world.method_8608()) return;

        class_2487 state = getState(world);

        // The compound is saved after each selection, so a container chosen earlier in this loop
        // counts as held when later containers are checked.
        for (class_2586 be : chunk.method_12214().values()) {
            if (!(be instanceof class_2621 lootBe)) continue;

            String path = getLootTablePathFromNbt(lootBe, (class_3218) world);
            // A container without a readable loot table is skipped; so is one whose read threw,
            // which gives null.
            if (path == null || path.isEmpty()) continue;

            class_2338 pos = be.method_11016();
            // Example: a chest at x=2500, z=-2501 fails because |z| is 2501, over the 2500 limit.
            if (!withinBorder(pos, 2500)) continue;

            class_5321<class_1937> dim = world.method_27983();

            // A color is selected only while it is neither placed nor holds a sel_ entry whose
            // container still stands. Red also needs a stronghold chest in field_25179.
            if (!state.method_10577("placed_red").orElse(false)
                    && dim.equals(class_1937.field_25179)
                    && path.startsWith("chests/stronghold_")
                    && (!state.method_10545("sel_red_x") || selGone(state, "red", world))) {
                setSel(state, "red", pos, dim);
                saveState(world, state);
                // The continue stops one container from being reserved for a second color.
                continue;
            }

            if (!state.method_10577("placed_dark_blue").orElse(false)
                    && dim.equals(class_1937.field_25180)
                    && path.startsWith("chests/bastion")
                    && (!state.method_10545("sel_dark_blue_x") || selGone(state, "dark_blue", world))) {
                // Dark blue is chosen only in field_25180, from paths that begin with
                // chests/bastion.
                setSel(state, "dark_blue", pos, dim);
                saveState(world, state);
                continue;
            }

            if (!state.method_10577("placed_green").orElse(false)
                    && dim.equals(class_1937.field_25179)
                    && path.startsWith("chests/village/")
                    && (!state.method_10545("sel_green_x") || selGone(state, "green", world))) {
                // Green is the last check, so it needs no continue.
                setSel(state, "green", pos, dim);
                saveState(world, state);
            }
        }
    }

    /**
     * Runs whenever a block is used: if the block is a container reserved for a color that has not
     * been placed, it puts that sword in and marks the color placed. It returns
     * class_1269.field_5811 on every path.
     */
    private static class_1269 onUseBlock(class_1657 player, class_1937 world, class_1268 hand, class_3965 hit) {
        if (world.method_8608()) return class_1269.field_5811;

        class_2338 pos = hit.method_17777();
        class_2586 be = world.method_8321(pos);
        // Reserved containers always pass this border check, because selection used the same 2500
        // limit.
        if (!(be instanceof class_2621) || !withinBorder(pos, 2500)) return class_1269.field_5811;

        // Since x is already within ±2500 here, posEquals cannot match a missing sel_ entry, which
        // reads as Integer.MIN_VALUE.
        class_2487 state = getState(world);
        boolean changed = false;

        if (!state.method_10577("placed_orange").orElse(false)
                && posEquals(state, "orange", pos)
                && dimEquals(state, "orange", world)) {

            // The stack is inserted before the flag is set, so a container with zero slots leaves
            // the color unplaced and still reserved.
            changed |= tryInsert((class_1263) be, new class_1799(PrismaticCrystalSwords.ORANGE_CRYSTAL_SWORD_ITEM));
            if (changed) {
                // Clearing the selection along with setting placed_ stops the chunk scan from
                // reserving this color again.
                clearSel(state, "orange");
                state.method_10556("placed_orange", true);
                state.method_10569("placed_orange_x", pos.method_10263());
                state.method_10569("placed_orange_y", pos.method_10264());
                state.method_10569("placed_orange_z", pos.method_10260());
                state.method_10582("placed_orange_dim", world.method_27983().method_29177().toString());
            }
        }

        if (!state.method_10577("placed_red").orElse(false)
                && posEquals(state, "red", pos)
                && dimEquals(state, "red", world)) {

            changed |= tryInsert((class_1263) be, new class_1799(PrismaticCrystalSwords.RED_CRYSTAL_SWORD_ITEM));
            if (changed) {
                clearSel(state, "red");
                state.method_10556("placed_red", true);
                state.method_10569("placed_red_x", pos.method_10263());
                state.method_10569("placed_red_y", pos.method_10264());
                state.method_10569("placed_red_z", pos.method_10260());
                state.method_10582("placed_red_dim", world.method_27983().method_29177().toString());
            }
        }

        if (!state.method_10577("placed_dark_blue").orElse(false)
                && posEquals(state, "dark_blue", pos)
                && dimEquals(state, "dark_blue", world)) {

            changed |= tryInsert((class_1263) be, new class_1799(PrismaticCrystalSwords.DARK_BLUE_CRYSTAL_SWORD_ITEM));
            if (changed) {
                clearSel(state, "dark_blue");
                state.method_10556("placed_dark_blue", true);
                state.method_10569("placed_dark_blue_x", pos.method_10263());
                state.method_10569("placed_dark_blue_y", pos.method_10264());
                state.method_10569("placed_dark_blue_z", pos.method_10260());
                state.method_10582("placed_dark_blue_dim", world.method_27983().method_29177().toString());
            }
        }

        if (!state.method_10577("placed_green").orElse(false)
                && posEquals(state, "green", pos)
                && dimEquals(state, "green", world)) {

            changed |= tryInsert((class_1263) be, new class_1799(PrismaticCrystalSwords.GREEN_CRYSTAL_SWORD_ITEM));
            if (changed) {
                clearSel(state, "green");
                state.method_10556("placed_green", true);
                state.method_10569("placed_green_x", pos.method_10263());
                state.method_10569("placed_green_y", pos.method_10264());
                state.method_10569("placed_green_z", pos.method_10260());
                state.method_10582("placed_green_dim", world.method_27983().method_29177().toString());
            }
        }

        // Nothing is written when no color matched, so plain use of a container costs no save.
        if (changed) {
            saveState(world, state);
            return class_1269.field_5811;
        }
        return class_1269.field_5811;
    }

    /**
     * Checks only x and z; the height is not limited.
     */
    private static boolean withinBorder(class_2338 pos, int halfSize) {
        return Math.abs(pos.method_10263()) <= halfSize && Math.abs(pos.method_10260()) <= halfSize;
    }

    // Puts the stack into the first empty slot, or overwrites the last slot when the inventory is full.
    private static boolean tryInsert(class_1263 inv, class_1799 stack) {
        // Example: a full 27-slot container has its slot 26 replaced and its old item lost; a
        // 0-slot one gives false.
        int size = inv.method_5439();
        for (int i = 0; i < size; i++) {
            if (inv.method_5438(i).method_7960()) {
                inv.method_5447(i, stack);
                return true;
            }
        }
        if (size > 0) {
            inv.method_5447(size - 1, stack);
            return true;
        }
        return false;
    }

    /**
     * Each sel_ coordinate is compared with its axis; a missing key reads as Integer.MIN_VALUE.
     */
    private static boolean posEquals(class_2487 nbt, String key, class_2338 pos) {
        return nbt.method_10550("sel_" + key + "_x").orElse(Integer.MIN_VALUE) == pos.method_10263()
                && nbt.method_10550("sel_" + key + "_y").orElse(Integer.MIN_VALUE) == pos.method_10264()
                && nbt.method_10550("sel_" + key + "_z").orElse(Integer.MIN_VALUE) == pos.method_10260();
    }

    private static boolean dimEquals(class_2487 nbt, String key, class_1937 world) {
        // Positions in different dimensions that share coordinates are told apart by this string
        // match.
        String dim = nbt.method_10558("sel_" + key + "_dim").orElse("");
        return dim.equals(world.method_27983().method_29177().toString());
    }

    // Reached only in the selection's own dimension: a container broken since it was chosen is gone.
    private static boolean selGone(class_2487 nbt, String key, class_1937 world) {
        // Called only after the sel_red_x style key has been found, because of the short-circuit
        // in onChunkLoad. Any block entity at the stored spot that is not a class_2621 counts as
        // gone, and the color becomes free to reserve again.
        return !(world.method_8321(new class_2338(nbt.method_10550("sel_" + key + "_x").orElse(0),
                nbt.method_10550("sel_" + key + "_y").orElse(0), nbt.method_10550("sel_" + key + "_z").orElse(0))) instanceof class_2621);
    }

    /**
     * Overwrites any earlier reservation for the key, so a color holds one container at a time.
     */
    private static void setSel(class_2487 nbt, String key, class_2338 pos, class_5321<class_1937> dim) {
        nbt.method_10569("sel_" + key + "_x", pos.method_10263());
        nbt.method_10569("sel_" + key + "_y", pos.method_10264());
        nbt.method_10569("sel_" + key + "_z", pos.method_10260());
        nbt.method_10582("sel_" + key + "_dim", dim.method_29177().toString());
    }

    /**
     * Removes all four sel_ keys together, so posEquals and dimEquals both stop matching.
     */
    private static void clearSel(class_2487 nbt, String key) {
        nbt.method_10551("sel_" + key + "_x");
        nbt.method_10551("sel_" + key + "_y");
        nbt.method_10551("sel_" + key + "_z");
        nbt.method_10551("sel_" + key + "_dim");
    }

    /**
     * Casts to class_3218, so callers must pass only worlds that passed the method_8608 check.
     */
    private static class_2487 getState(class_1937 world) {
        class_3218 sw = (class_3218) world;
        class_4565 storage = sw.method_8503().method_22827();
        class_2487 nbt = storage.method_22546(STORAGE_ID);
        // On first use no compound is stored yet; a fresh one makes every placed_ flag read as
        // false.
        if (nbt == null) nbt = new class_2487();
        return nbt;
    }

    /**
     * Callers change the compound from getState and must call this to store it again under
     * STORAGE_ID.
     */
    private static void saveState(class_1937 world, class_2487 nbt) {
        class_3218 sw = (class_3218) world;
        sw.method_8503().method_22827().method_22547(STORAGE_ID, nbt);
    }

    /**
     * Reads the container's LootTable string from its saved data, parses it with
     * class_2960.method_60654, and returns method_12832 of the result, which the chunk scan
     * matches against the chests/ prefixes.
     */
    private static String getLootTablePathFromNbt(class_2621 be, class_3218 sw) {
        try {
            class_2487 nbt = be.method_38243(sw.method_30349());
            String id = nbt.method_10558("LootTable").orElse("");
            if (id == null || id.isEmpty()) return null;
            return class_2960.method_60654(id).method_12832();
        } catch (Throwable t) {
            return null;
        }
    }
}
