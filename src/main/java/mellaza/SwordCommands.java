/*
 * Adds a crystalsword command with give and locate subcommands, and also reaches the same two
 * actions as give crystalsword and locate crystalsword. Every path takes one single-word color
 * argument with identical suggestions. Give hands Creative-mode players fresh stacks built from
 * the static item fields in PrismaticCrystalSwords, so it relies on those items already being
 * registered. Locate loads a compound from command storage under the mod's world_state id. It
 * reports each color from flags and coordinates stored under keys such as placed_<color>,
 * placed_<color>_x and sel_<color>_x, and it only reads that compound here.
 */
package mellaza;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_1799;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_7157;

/**
 * Registers simple commands to locate and give the crystal swords.
 * Reads the mod's saved world state from command storage to report locations.
 */
public final class SwordCommands {
    private SwordCommands() {}

    public static void register() {
        // This only subscribes a listener. registerCommands runs each time the event fires,
        // against the dispatcher passed in that call.
        CommandRegistrationCallback.EVENT.register(SwordCommands::registerCommands);
    }

    private static void registerCommands(CommandDispatcher<class_2168> dispatcher,
                                        class_7157 registryAccess,
                                        Object environment) {
        // The first tree is crystalsword, then give or locate, then color.
        // StringArgumentType.word() accepts a single unquoted token, so underscored forms like
        // dark_blue parse but a spaced "dark blue" does not.
        dispatcher.register(class_2170.method_9247("crystalsword")
            .then(class_2170.method_9247("give")
                .then(class_2170.method_9244("color", StringArgumentType.word())
                    .suggests((context, builder) -> {
                        // Suggestions are only hints, and any word is accepted; the execute
                        // methods decide what it means. The darkblue and lightblue aliases work
                        // even though they are not offered here.
                        builder.suggest("orange");
                        builder.suggest("red");
                        builder.suggest("dark_blue");
                        builder.suggest("green");
                        builder.suggest("light_blue");
                        builder.suggest("purple");
                        builder.suggest("black");
                        builder.suggest("all");
                        return builder.buildFuture();
                    })
                    .executes(SwordCommands::executeGive)
                )
            )
            .then(class_2170.method_9247("locate")
                .then(class_2170.method_9244("color", StringArgumentType.word())
                    .suggests((context, builder) -> {
                        builder.suggest("orange");
                        builder.suggest("red");
                        builder.suggest("dark_blue");
                        builder.suggest("green");
                        builder.suggest("light_blue");
                        builder.suggest("purple");
                        builder.suggest("black");
                        builder.suggest("all");
                        return builder.buildFuture();
                    })
                    .executes(SwordCommands::executeLocate)
                )
            )
        );

        // Also provide top-level commands: /give crystalsword <color> and /locate crystalsword <color>
        dispatcher.register(class_2170.method_9247("give")
            .then(class_2170.method_9247("crystalsword")
                .then(class_2170.method_9244("color", StringArgumentType.word())
                    .suggests((context, builder) -> {
                        builder.suggest("orange");
                        builder.suggest("red");
                        builder.suggest("dark_blue");
                        builder.suggest("green");
                        builder.suggest("light_blue");
                        builder.suggest("purple");
                        builder.suggest("black");
                        builder.suggest("all");
                        return builder.buildFuture();
                    })
                    .executes(SwordCommands::executeGive)
                )
            )
        );

        // Same merge as above, adding a crystalsword branch under the existing locate node.
        dispatcher.register(class_2170.method_9247("locate")
            .then(class_2170.method_9247("crystalsword")
                .then(class_2170.method_9244("color", StringArgumentType.word())
                    .suggests((context, builder) -> {
                        builder.suggest("orange");
                        builder.suggest("red");
                        builder.suggest("dark_blue");
                        builder.suggest("green");
                        builder.suggest("light_blue");
                        builder.suggest("purple");
                        builder.suggest("black");
                        builder.suggest("all");
                        return builder.buildFuture();
                    })
                    .executes(SwordCommands::executeLocate)
                )
            )
        );
    }

    /**
     * Returns 1 when at least one sword was given and 0 otherwise. The 0 cases are a non-player
     * source, a non-Creative player and an unmatched color.
     */
    private static int executeGive(CommandContext<class_2168> ctx) {
        class_2168 source = ctx.getSource();
        class_3222 player;
        // This covers both an accessor that throws and one that returns null. In either case a
        // non-player source gets 0 and no feedback message.
        try {
            player = source.method_44023();
        } catch (Exception e) {
            // Not a player
            return 0;
        }

        if (player == null) return 0;
        // The Creative check is the only condition this method applies before giving items.
        if (!player.method_68878()) {
            player.method_64398(class_2561.method_43470("You must be in Creative mode to use this command."));
            return 0;
        }

        String colorArg = StringArgumentType.getString(ctx, "color");
        // The branches are independent, not else-if, so "all" matches every one of them and yields
        // seven swords. Matching ignores case: "Dark_Blue" hits only the dark blue branch, and the
        // reply echoes "Given: Dark_Blue" exactly as it was typed.
        boolean gave = false;

        if (colorArg.equalsIgnoreCase("orange") || colorArg.equalsIgnoreCase("all")) {
            // Each matching branch gives a new one-item stack built from the registered item.
            player.method_7270(new class_1799(PrismaticCrystalSwords.ORANGE_CRYSTAL_SWORD_ITEM));
            gave = true;
        }
        if (colorArg.equalsIgnoreCase("red") || colorArg.equalsIgnoreCase("all")) {
            player.method_7270(new class_1799(PrismaticCrystalSwords.RED_CRYSTAL_SWORD_ITEM));
            gave = true;
        }
        if (colorArg.equalsIgnoreCase("dark_blue") || colorArg.equalsIgnoreCase("darkblue") || colorArg.equalsIgnoreCase("all")) {
            player.method_7270(new class_1799(PrismaticCrystalSwords.DARK_BLUE_CRYSTAL_SWORD_ITEM));
            gave = true;
        }
        if (colorArg.equalsIgnoreCase("green") || colorArg.equalsIgnoreCase("all")) {
            player.method_7270(new class_1799(PrismaticCrystalSwords.GREEN_CRYSTAL_SWORD_ITEM));
            gave = true;
        }
        if (colorArg.equalsIgnoreCase("light_blue") || colorArg.equalsIgnoreCase("lightblue") || colorArg.equalsIgnoreCase("all")) {
            player.method_7270(new class_1799(PrismaticCrystalSwords.LIGHT_BLUE_CRYSTAL_SWORD_ITEM));
            gave = true;
        }
        if (colorArg.equalsIgnoreCase("purple") || colorArg.equalsIgnoreCase("all")) {
            player.method_7270(new class_1799(PrismaticCrystalSwords.PURPLE_CRYSTAL_SWORD_ITEM));
            gave = true;
        }
        if (colorArg.equalsIgnoreCase("black") || colorArg.equalsIgnoreCase("all")) {
            player.method_7270(new class_1799(PrismaticCrystalSwords.BLACK_CRYSTAL_SWORD_ITEM));
            gave = true;
        }

        if (gave) {
            player.method_64398(class_2561.method_43470("Given: " + colorArg));
            return 1;
        }

        player.method_64398(class_2561.method_43470("Unknown color: " + colorArg));
        return 0;
    }

    /**
     * The command always returns 1, even for a color no sword uses. If storage holds no compound,
     * an empty one stands in, so every lookup falls back to its default and each color reports its
     * not-yet branch.
     */
    private static int executeLocate(CommandContext<class_2168> ctx) {
        class_2168 source = ctx.getSource();
        class_3218 world = source.method_9225();
        class_2487 state = world.method_8503().method_22827().method_22546(IdentifierHelper.STORAGE_ID);
        if (state == null) {
            state = new class_2487();
        }

        String colorArg = StringArgumentType.getString(ctx, "color");
        // "all" is tested before normalization, ignoring case, and reports the seven colors in a
        // fixed order.
        if (colorArg.equalsIgnoreCase("all")) {
            locateOne(source, state, "orange");
            locateOne(source, state, "red");
            locateOne(source, state, "dark_blue");
            locateOne(source, state, "green");
            locateOne(source, state, "light_blue");
            locateOne(source, state, "purple");
            locateOne(source, state, "black");
            return 1;
        }

        locateOne(source, state, normalize(colorArg));
        return 1;
    }

    /**
     * Maps the two underscore-less aliases and lowercases everything else, for example "RED" to
     * "red". The storage keys are built from this result, so they are always lowercase.
     */
    private static String normalize(String c) {
        if (c.equalsIgnoreCase("darkblue")) return "dark_blue";
        if (c.equalsIgnoreCase("lightblue")) return "light_blue";
        return c.toLowerCase();
    }

    /**
     * Orange, light blue and black are checked first and return with their own messages. Every
     * other key then goes through the placed check, the purple special case and the sel_ check, in
     * that order. For example, "pink" finds neither placed_pink nor sel_pink_x and prints "pink:
     * Not yet selected.".
     */
    private static void locateOne(class_2168 source, class_2487 state, String key) {
        // Custom messages for Orange, Light Blue and Black swords
        if (key.equals("orange")) {
            // Strength: Awards to the first player who kills the Ender Dragon
            boolean awarded = state.method_10577("placed_orange").orElse(false);
            if (!awarded) {
                send(source, "Strength: Awards to the first player who kills the Ender Dragon (not yet obtained).");
            } else {
                String dim = state.method_10558("placed_orange_dim").orElse("?");
                int x = state.method_10550("placed_orange_x").orElse(0);
                int y = state.method_10550("placed_orange_y").orElse(0);
                int z = state.method_10550("placed_orange_z").orElse(0);
                send(source, String.format("Strength: Awarded at %d %d %d in %s", x, y, z, dim));
            }
            return;
        }

        if (key.equals("light_blue")) {
            // Water Sword: Drops from the first Elder Guardian you kill
            boolean dropped = state.method_10577("placed_light_blue").orElse(false);
            if (!dropped) {
                send(source, "Water Sword: Drops from the first Elder Guardian you kill (not yet dropped).");
            } else {
                String dim = state.method_10558("placed_light_blue_dim").orElse("?");
                int x = state.method_10550("placed_light_blue_x").orElse(0);
                int y = state.method_10550("placed_light_blue_y").orElse(0);
                int z = state.method_10550("placed_light_blue_z").orElse(0);
                send(source, String.format("Water Sword: Dropped at %d %d %d in %s", x, y, z, dim));
            }
            return;
        }

        if (key.equals("black")) {
            // Mystery Sword: Awards to the first player who kills the Wither
            boolean awarded = state.method_10577("placed_black").orElse(false);
            if (!awarded) {
                send(source, "Mystery Sword: Awards to the first player who kills the Wither (not yet obtained).");
            } else {
                String dim = state.method_10558("placed_black_dim").orElse("?");
                int x = state.method_10550("placed_black_x").orElse(0);
                int y = state.method_10550("placed_black_y").orElse(0);
                int z = state.method_10550("placed_black_z").orElse(0);
                send(source, String.format("Mystery Sword: Awarded at %d %d %d in %s", x, y, z, dim));
            }
            return;
        }

        // The placed check comes before the purple case. So if storage holds placed_purple as
        // true, purple reports its coordinates or the legacy line instead of the /give hint.
        boolean placed = state.method_10577("placed_" + key).orElse(false);
        if (placed) {
            // Try to show last known coordinates if available
            if (state.method_10545("placed_" + key + "_x")) {
                String dim = state.method_10558("placed_" + key + "_dim").orElse("?");
                int x = state.method_10550("placed_" + key + "_x").orElse(0);
                int y = state.method_10550("placed_" + key + "_y").orElse(0);
                int z = state.method_10550("placed_" + key + "_z").orElse(0);
                send(source, prettyName(key) + String.format(": Placed in chest at %d %d %d in %s", x, y, z, dim));
            } else {
                send(source, prettyName(key) + ": Already placed (legacy world), location unknown.");
            }
            return;
        }

        // Purple sword isn't placed by structures - it's obtained via /give command
        if (key.equals("purple")) {
            send(source, "Invis Sword: Not placed by structures. Obtain via /give.");
            return;
        }

        // For other non-special swords, show selected chest if present
        if (state.method_10545("sel_" + key + "_x")) {
            String dim = state.method_10558("sel_" + key + "_dim").orElse("?");
            int x = state.method_10550("sel_" + key + "_x").orElse(0);
            int y = state.method_10550("sel_" + key + "_y").orElse(0);
            int z = state.method_10550("sel_" + key + "_z").orElse(0);
            send(source, prettyName(key) + String.format(": Selected chest at %d %d %d in %s (open to insert)", x, y, z, dim));
        } else {
            send(source, prettyName(key) + ": Not yet selected.");
        }
    }

    /**
     * If the source rejects the feedback call, the fallback messages the player directly. For a
     * non-player source that fallback also fails, the inner catch swallows the failure, and the
     * message is dropped with no trace.
     */
    private static void send(class_2168 source, String msg) {
        try {
            // Send feedback to the command source; the second argument is false so it
            // isn't broadcast to other operators.
            source.method_9226(() -> class_2561.method_43470(msg), false);
        } catch (Throwable t) {
            // Best-effort fallback: try to send to player if available
            try {
                class_3222 p = source.method_44023();
                p.method_64398(class_2561.method_43470(msg));
            } catch (Throwable ignored) {}
        }
    }

    /**
     * Maps storage keys to the labels shown in replies. An unrecognized key is echoed unchanged,
     * which is how "pink" appears in replies as itself.
     */
    private static String prettyName(String key) {
        return switch (key) {
            case "orange" -> "Strength";
            case "red" -> "Regen Sword";
            case "dark_blue" -> "Dark Blue";
            case "green" -> "Jump Sword";
            case "light_blue" -> "Water Sword";
            case "purple" -> "Purple";
            case "black" -> "Mystery Sword";
            default -> key;
        };
    }

    // Small helper to hold the namespaced storage id
    private static final class IdentifierHelper {
        /**
         * executeLocate looks up the stored compound by exactly this namespace and path, so data
         * stored under any other id is never read.
         */
        static final class_2960 STORAGE_ID = class_2960.method_60655(PrismaticCrystalSwords.MOD_ID, "world_state");
    }
}
