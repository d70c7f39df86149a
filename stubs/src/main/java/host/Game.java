package host;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerChunkEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroupEntries;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

/**
 * The host example: a stand-in for the game's own part around the mod. One server with its command
 * storage and the overworld, the_nether and the_end; the players; the mod's commands registered once
 * into a Brigadier dispatcher; and the client's view of a world for drawing armor. A line is a
 * command typed by the current player ("/..."), a console command ("console ..."), or one host
 * action; apply returns what the game shows for it.
 */
public final class Game implements Function<String, String> {
    private static final class_5321<class_2378<class_52>> LOOT_TABLES = class_5321.method_29180(class_2960.method_60655("minecraft", "loot_table"));
    private static final class_1792 STONE = new class_1792(new class_1792.class_1793()
            .method_63686(class_5321.method_29179(class_7924.field_41197, class_2960.method_60655("minecraft", "stone"))));
    private final MinecraftServer server = new MinecraftServer();
    private final Map<String, class_3218> worlds = new LinkedHashMap<>();
    private final Map<String, class_3222> players = new LinkedHashMap<>();
    private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();
    private class_3222 player;

    public Game() {
        for (class_5321<class_1937> key : List.of(class_1937.field_25179, class_1937.field_25180, class_1937.field_25181)) {
            worlds.put(key.method_29177().method_12832(), new class_3218(server, key));
        }
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, new class_7157(), class_2170.class_5364.field_25419);
        apply("player Steve");
    }

    @Override
    public String apply(String line) {
        server.shown.clear();
        String[] w = line.trim().split("\\s+");
        try {
            if (w[0].startsWith("/")) {
                dispatcher.execute(line.trim().substring(1), new class_2168((class_3218) player.world, player));
            } else if (w[0].equals("console")) {
                dispatcher.execute(line.trim().replaceFirst("^console\\s+/?", ""), new class_2168(world("overworld"), null));
            } else if (w[0].equals("complete")) {
                // the typed text keeps its trailing space: it decides which word is being completed
                String typed = line.replaceFirst("^\\s*complete\\s+/?", "");
                dispatcher.complete(typed, new class_2168((class_3218) player.world, player)).forEach(server::show);
            } else {
                action(w);
            }
        } catch (RuntimeException e) {
            server.show("Error: " + e.getMessage());
        }
        return String.join("\n", server.shown);
    }

    private void action(String[] w) {
        switch (w[0]) {
            case "player" -> {
                // New players always appear at 0 64 0 in the overworld, whereas the game places
                // them near the world spawn.
                player = players.computeIfAbsent(w[1], name -> new class_3222(world("overworld"), new class_2338(0, 64, 0), name));
                server.show("Playing as " + player.name);
            }
            case "gamemode" -> {
                player.creative = w[1].equals("creative");
                server.show(player.name + " is in " + (player.creative ? "creative" : "survival") + " mode");
            }
            case "tp" -> {
                if (w.length > 4) player.world = world(w[4]);
                player.pos = pos(w, 1);
                server.show(player.name + " is at " + player.pos + " in " + player.world.method_27983().method_29177());
            }
            case "fall" -> {
                player.field_6017 += Double.parseDouble(w[1]);
                server.show(player.name + " has fallen " + player.field_6017 + " blocks");
            }
            case "hold" -> {
                class_1799 stack = w[1].equals("empty") ? class_1799.EMPTY : new class_1799(sword(w[1]));
                boolean offhand = w.length > 2 && w[2].equals("offhand");
                if (offhand) player.offHand = stack; else player.mainHand = stack;
                server.show(player.name + " holds " + stack + " in the " + (offhand ? "off hand" : "main hand"));
            }
            case "tick" -> {
                int n = w.length > 1 ? Integer.parseInt(w[1]) : 1;
                // Only players tick here, whereas a game server tick also advances each world and
                // its other entities.
                for (int i = 0; i < n; i++) players.values().forEach(class_1657::method_5773);
                server.show("Ticked " + n + " times");
            }
            case "effects" -> {
                class_3222 target = w.length > 1 ? player(w[1]) : player;
                showEffects(target);
                server.show("fall distance " + target.field_6017);
            }
            case "see" -> server.show(w[2] + (player(w[2]).method_5756(player(w[1])) ? " is invisible to " : " is visible to ") + w[1]);
            case "render" -> render(player(w[1]), player(w[2]));
            case "chest" -> chest(w);
            case "use" -> use(pos(w, 1));
            case "break" -> {
                // Only the block entity is removed: no block-break event fires and no contents
                // drop, unlike breaking a chest in the game.
                if (player.world.blockEntities.remove(pos(w, 1)) == null) throw new IllegalArgumentException("No container at " + pos(w, 1));
                server.show(player.name + " breaks the chest at " + pos(w, 1));
            }
            case "kill" -> kill(w);
            case "hit" -> {
                class_1309 mob = new class_1309(player.world, player.pos);
                class_1799 stack = player.method_6047();
                if (!stack.method_7960()) stack.method_7909().method_7873(stack, mob, player);
                server.show(player.name + " hits a " + w[1] + " with " + stack);
                showEffects(mob);
            }
            case "tooltip" -> tooltip(sword(w[1]));
            case "items" -> class_7923.field_41178.entries.values().forEach(item -> server.show(item
                    + ": max stack " + item.settings.maxCount + ", enchantability " + item.settings.enchantability
                    + ", sword " + item.settings.material + " " + item.settings.attackDamage + " " + item.settings.attackSpeed));
            case "tab" -> {
                if (!w[1].equals("combat")) throw new IllegalArgumentException("Unknown tab: " + w[1]);
                FabricItemGroupEntries entries = new FabricItemGroupEntries();
                ItemGroupEvents.modifyEntriesEvent(class_7706.field_40202).invoker().modifyEntries(entries);
                entries.stacks.forEach(stack -> server.show(stack.toString()));
            }
            case "inventory" -> {
                for (int i = 0; i < player.inventory.size(); i++) server.show("slot " + i + ": " + player.inventory.get(i));
                server.show(player.name + " has " + player.inventory.size() + " stacks");
            }
            default -> throw new IllegalArgumentException("Unknown action: " + w[0]);
        }
    }

    private void showEffects(class_1309 entity) {
        for (class_1293 effect : entity.effects.values()) {
            server.show(effect.effect + " " + effect.amplifier + ", " + effect.duration + " ticks left, icon " + (effect.icon ? "shown" : "hidden"));
        }
        if (entity.effects.isEmpty()) server.show("no effects");
    }

    /** The client draws target's armor layer with viewer as the camera. */
    private void render(class_3222 viewer, class_3222 target) {
        class_310 client = new class_310();
        client.field_1687 = new class_638(viewer.world.method_27983());
        players.values().stream().filter(p -> p.world == viewer.world).forEach(client.field_1687.entities::add);
        client.field_1719 = viewer;
        class_10055 state = new class_10055();
        state.field_53528 = target.id;
        class_970 armor = new class_970();
        armor.method_17157(new class_4587(), new class_4597(), 15728880, state, 0, 0);
        server.show(viewer.name + " sees " + target.name + (armor.drawn > 0 ? " with armor drawn" : " without armor"));
    }

    /** A loot chest is generated, optionally with its first slots filled, and its chunk loads. */
    private void chest(String[] w) {
        class_3218 world = world(w[1]);
        class_2338 pos = pos(w, 2);
        class_2621 chest = new class_2621(pos, class_5321.method_29179(LOOT_TABLES, class_2960.method_60654(w[5])));
        for (int i = 0; i < (w.length > 6 ? Integer.parseInt(w[6]) : 0); i++) chest.method_5447(i, new class_1799(STONE));
        world.blockEntities.put(pos, chest);
        Map<class_2338, class_2586> chunk = new HashMap<>();
        world.blockEntities.forEach((p, blockEntity) -> {
            if (p.method_10263() >> 4 == pos.method_10263() >> 4 && p.method_10260() >> 4 == pos.method_10260() >> 4) chunk.put(p, blockEntity);
        });
        // CHUNK_LOAD fires again for the same chunk each time a chest is generated, carrying every
        // block entity in that chunk so far; in the game it fires when a chunk loads.
        ServerChunkEvents.CHUNK_LOAD.invoker().onChunkLoad(world, new class_2818(chunk));
        server.show("Generated a " + w[5] + " chest at " + pos + " in " + world.method_27983().method_29177());
    }

    private void use(class_2338 pos) {
        // The callback's result is ignored and the chest still opens, whereas in Fabric any result
        // other than PASS stops the normal use.
        UseBlockCallback.EVENT.invoker().interact(player, player.world, class_1268.field_5808, new class_3965(pos));
        if (!(player.world.method_8321(pos) instanceof class_1263 inventory)) throw new IllegalArgumentException("No container at " + pos);
        server.show(player.name + " opens the chest at " + pos);
        for (int i = 0; i < inventory.method_5439(); i++) {
            if (!inventory.method_5438(i).method_7960()) server.show("slot " + i + ": " + inventory.method_5438(i));
        }
    }

    private void kill(String[] w) {
        class_3218 world = world(w[2]);
        class_2338 pos = pos(w, 3);
        class_1309 mob = switch (w[1]) {
            case "ender_dragon" -> new class_1510(world, pos);
            case "wither" -> new class_1528(world, pos);
            case "elder_guardian" -> new class_1550(world, pos);
            default -> throw new IllegalArgumentException("Unknown mob: " + w[1]);
        };
        class_3222 killer = w.length > 7 && w[6].equals("by") ? player(w[7]) : null;
        int before = world.entities.size();
        ServerLivingEntityEvents.AFTER_DEATH.invoker().afterDeath(mob, new class_1282(killer));
        server.show("The " + w[1] + " died" + (killer != null ? ", killed by " + killer.name : ""));
        for (class_1297 entity : world.entities.subList(before, world.entities.size())) {
            if (entity instanceof class_1542 item) server.show("dropped " + item.stack + " at " + item.pos + " in " + world.method_27983().method_29177());
        }
    }

    /** The client's tooltip: the item's name, then its lines, translated with the mod's lang file. */
    private void tooltip(class_1792 item) {
        class_1799 stack = item.method_7854();
        class_2960 id = item.settings.key.method_29177();
        JsonObject lang;
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("assets/" + id.method_12836() + "/lang/en_us.json")) {
            lang = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        String name = "item." + id.method_12836() + "." + id.method_12832();
        server.show((lang.has(name) ? lang.get(name).getAsString() : name) + (item.method_7886(stack) ? " (glint)" : ""));
        item.method_67187(stack, new class_1792.class_9635(), new class_10712(), line -> {
            class_5250 text = (class_5250) line;
            String shown = text.key == null ? text.literal : lang.has(text.key) ? lang.get(text.key).getAsString() : text.key;
            server.show("  " + shown + (text.formatting != null ? " [" + text.formatting + "]" : ""));
        }, new class_1836());
    }

    private class_1792 sword(String color) {
        return class_7923.field_41178.entries.entrySet().stream()
                .filter(entry -> entry.getKey().method_29177().method_12832().equals(color + "_crystal_sword"))
                .map(Map.Entry::getValue).findFirst().orElseThrow(() -> new IllegalArgumentException("No sword: " + color));
    }

    private class_3218 world(String name) {
        class_3218 world = worlds.get(name.replaceFirst("^minecraft:", ""));
        if (world == null) throw new IllegalArgumentException("No world: " + name);
        return world;
    }

    private class_3222 player(String name) {
        class_3222 found = players.get(name);
        if (found == null) throw new IllegalArgumentException("No player: " + name);
        return found;
    }

    private static class_2338 pos(String[] w, int from) {
        return new class_2338(Integer.parseInt(w[from]), Integer.parseInt(w[from + 1]), Integer.parseInt(w[from + 2]));
    }
}
