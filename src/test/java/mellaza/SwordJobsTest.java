/*
 * Starts a fresh host game before each test and drives it with typed lines, comparing what each
 * line shows against the mod's expected behaviour. Lines sent through run act on one world in
 * order, so earlier lines set up the state that later assertions read: the current player, held
 * items, game mode, chests and kills. The tests cover item registration, tooltips, on-hit and held
 * effects, the purple sword's invisibility and armor hiding, the give and locate commands,
 * loot-chest selection and insertion, and boss rewards.
 */
package mellaza;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.fabricmc.loader.Launcher;

/**
 * Drives the host example with typed lines, as a player would, through the built mod jar: the mod
 * loads once per JVM and each test gets a fresh world.
 */
class SwordJobsTest {
    /**
     * Registry namespace expected in front of every sword id, which is NS + color +
     * "_crystal_sword".
     */
    private static final String NS = "prismatic-crystal-swords-noxrja7w:";
    /**
     * Order in which the host lists the mod's items and combat-tab entries; give all and locate
     * all follow the same order, as the inventory and locate assertions show.
     */
    private static final List<String> COLORS = List.of("orange", "red", "dark_blue", "green", "light_blue", "purple", "black");
    /**
     * Maps one typed line to what the game shows for it; replaced before every test so no world
     * state carries over between tests.
     */
    private Function<String, String> game;

    @BeforeEach
    void newWorld() {
        // Called before every test and again inside the first test, which expects the entrypoint
        // lines from that later call, so repeated calls must keep returning them.
        load();
        game = Launcher.newGame();
    }

    private static List<String> load() {
        // The jar path comes from the mod.jar system property; if it is unset, Path.of receives
        // null and throws a NullPointerException.
        return Launcher.load(Path.of(System.getProperty("mod.jar")));
    }

    private String run(String... lines) {
        // Each line goes through the same game in order and the outputs are joined with newlines,
        // so a single line that shows nothing yields "".
        return Arrays.stream(lines).map(game).collect(Collectors.joining("\n"));
    }

    @Test
    void loadCallsBothEntrypointsAndRegistersTheSwordsInTheCombatTab() {
        assertTrue(load().containsAll(List.of("Called main entrypoint mellaza.PrismaticCrystalSwords",
                "Called client entrypoint mellaza.PrismaticCrystalSwordsClient")));
        // Each sword is expected with max stack 1, enchantability 15, and material netherite with
        // damage 8.0 and speed -2.4.
        assertEquals(COLORS.stream().map(c -> NS + c + "_crystal_sword: max stack 1, enchantability 15, sword netherite 8.0 -2.4")
                .collect(Collectors.joining("\n")), run("items"));
        assertEquals(COLORS.stream().map(c -> NS + c + "_crystal_sword").collect(Collectors.joining("\n")), run("tab combat"));
    }

    @Test
    void swordsShowTheirTooltipWithGlintAndAddTheirOnHitEffect() {
        assertEquals("Red Crystal Sword (glint)\n  Held: Regeneration. [red]", run("tooltip red"));
        assertEquals("Black Crystal Sword (glint)\n  Hits wither the target. [dark_gray]", run("tooltip black"));
        // run returns the output of both lines, so only the tail is checked: the effects on the
        // freshly hit mob.
        assertTrue(run("hold dark_blue", "hit zombie").endsWith("speed 0, 200 ticks left, icon shown"));
        assertTrue(run("hold black", "hit zombie").endsWith("wither 0, 100 ticks left, icon shown"));
        assertTrue(run("hold purple", "hit zombie").endsWith("no effects"));
    }

    @Test
    void heldSwordsRefreshTheirEffectsBelowFortyTicksFromEitherHand() {
        // One tick after taking the orange sword, strength shows 59 ticks left; effects prints the
        // fall distance last.
        assertTrue(run("hold orange", "tick", "effects").endsWith("strength 1, 59 ticks left, icon shown\nfall distance 0.0"));
        assertTrue(run("tick 20", "effects").contains("strength 1, 39 ticks left"));
        // After 20 more ticks strength is at 39, which is below forty, so the next tick refreshes
        // it back to 59.
        assertTrue(run("tick", "effects").contains("strength 1, 59 ticks left"));
        // The main hand is emptied so only the off-hand light blue sword acts; fall adds 12 to the
        // fall distance before any tick.
        run("hold empty", "hold light_blue offhand", "fall 12");
        assertTrue(run("effects").endsWith("fall distance 12.0"));
        // Water breathing comes with a far longer duration than the other effects: 1199 left after
        // one tick.
        assertTrue(run("tick", "effects").contains("dolphins_grace 0, 59 ticks left, icon shown\nwater_breathing 0, 1199 ticks left"));
        // The tick with green in the main hand brings the 12.0 fall distance from the earlier fall
        // back to 0.0.
        assertTrue(run("hold green", "tick", "effects").endsWith("jump_boost 0, 59 ticks left, icon shown\nfall distance 0.0"));
        // With purple alone, after the off hand is cleared, invisibility is given with its icon
        // hidden.
        assertTrue(run("hold purple", "hold empty offhand", "tick", "effects").contains("invisibility 0, 59 ticks left, icon hidden"));
    }

    @Test
    void thePurpleSwordHidesItsHolderFromOthersButNotFromItself() {
        run("player Alex", "hold purple", "tick");
        // see takes the viewer first and the target second; the output names the target first.
        assertEquals("Alex is invisible to Steve", run("see Steve Alex"));
        assertEquals("Alex is visible to Alex", run("see Alex Alex"));
        run("hold empty");
        // The invisibility from the earlier tick remains once the sword is put away, but Alex no
        // longer sees Alex, so the self-exemption holds only while the sword is held.
        assertEquals("Alex is invisible to Alex", run("see Alex Alex"));
    }

    @Test
    void otherPlayersHoldingThePurpleSwordAreDrawnWithoutArmor() {
        run("player Alex", "hold purple offhand");
        // render also takes the viewer first; the purple sword in the off hand is enough, and only
        // other viewers see the holder without armor.
        assertEquals("Steve sees Alex without armor", run("render Steve Alex"));
        assertEquals("Alex sees Alex with armor drawn", run("render Alex Alex"));
        assertEquals("Alex sees Steve with armor drawn", run("render Alex Steve"));
    }

    @Test
    void giveNeedsCreativeAndKnowsTheColorsAliasesAndAll() {
        // Steve starts in survival, so give is refused until the game mode changes.
        assertEquals("[Steve] You must be in Creative mode to use this command.", run("/crystalsword give red"));
        run("gamemode creative");
        assertEquals("[Steve] Given: red", run("/crystalsword give red"));
        // Swapping give and crystalsword reaches the same command, and the darkblue alias is
        // echoed as typed.
        assertEquals("[Steve] Given: darkblue", run("/give crystalsword darkblue"));
        // Color names match regardless of case, and the reply repeats the typed spelling.
        assertEquals("[Steve] Given: LightBlue", run("/crystalsword give LightBlue"));
        assertEquals("[Steve] Unknown color: pink", run("/crystalsword give pink"));
        // Give all from the console shows nothing at all.
        assertEquals("", run("console crystalsword give all"));
        run("/crystalsword give all");
        // The three single gives fill slots 0 to 2, then give all appends the seven swords in
        // COLORS order from slot 3, orange first; each sword takes its own slot, so 3 + 7 = 10
        // stacks.
        assertTrue(run("inventory").startsWith("slot 0: " + NS + "red_crystal_sword\nslot 1: " + NS + "dark_blue_crystal_sword\n"
                + "slot 2: " + NS + "light_blue_crystal_sword\nslot 3: " + NS + "orange_crystal_sword\n"));
        assertTrue(run("inventory").endsWith("slot 9: " + NS + "black_crystal_sword\nSteve has 10 stacks"));
    }

    @Test
    void locateReportsEachSwordToPlayersAndTheConsoleAndSuggestsTheEightWords() {
        String all = run("console crystalsword locate all");
        // Locate all reports one line per color, seven in all.
        assertEquals(7, all.lines().count());
        // Reports follow COLORS order, so orange's Strength line comes before red's Regen Sword
        // line.
        assertTrue(all.startsWith("[Server] Strength: Awards to the first player who kills the Ender Dragon (not yet obtained).\n"
                + "[Server] Regen Sword: Not yet selected."));
        assertEquals("[Steve] Invis Sword: Not placed by structures. Obtain via /give.", run("/locate crystalsword purple"));
        assertEquals("[Steve] Dark Blue: Not yet selected.", run("/crystalsword locate darkblue"));
        // All seven colors and all come back although d is typed, because the suggestions builder
        // keeps every suggestion except an exact match of the typed text.
        assertEquals(String.join("\n", COLORS) + "\nall", run("complete /locate crystalsword d"));
        // The trailing space makes the word being completed empty, so both literals under
        // crystalsword match.
        assertEquals("give\nlocate", run("complete /crystalsword "));
    }

    @Test
    void aSelectedChestGetsItsSwordInTheFirstEmptySlotOnce() {
        // The last argument fills slots 0 to 2 with stone, so slot 3 is the first empty slot.
        run("chest overworld 100 30 -40 minecraft:chests/stronghold_corridor 3");
        assertEquals("[Server] Regen Sword: Selected chest at 100 30 -40 in minecraft:overworld (open to insert)",
                run("console locate crystalsword red"));
        // Opening the selected chest inserts the sword into slot 3, and locate then reports Placed
        // instead of Selected.
        assertTrue(run("use 100 30 -40").endsWith("slot 2: minecraft:stone\nslot 3: " + NS + "red_crystal_sword"));
        assertEquals("[Steve] Regen Sword: Placed in chest at 100 30 -40 in minecraft:overworld", run("/locate crystalsword red"));
        // A second opening adds nothing, so no slot 4 appears.
        assertFalse(run("use 100 30 -40").contains("slot 4"));
    }

    @Test
    void aFullChestGetsItsSwordInTheLastSlot() {
        // The count 27 fills every slot with stone; use acts in the player's world, hence the
        // teleport to the nether first.
        run("chest the_nether -8 40 9 minecraft:chests/bastion_treasure 27", "tp -8 40 9 the_nether");
        // With no empty slot, the sword replaces the stone in the last slot, 26.
        assertTrue(run("use -8 40 9").endsWith("slot 25: minecraft:stone\nslot 26: " + NS + "dark_blue_crystal_sword"));
    }

    @Test
    void chestsAreChosenByDimensionLootTableAndBorderOneColorEach() {
        // The test expects none of these four to be chosen: a stronghold table in the nether, a
        // bastion table in the overworld, an armorer chest at x 2501, and an armorer path without
        // village/.
        run("chest the_nether 0 40 0 minecraft:chests/stronghold_corridor", "chest overworld 0 40 16 minecraft:chests/bastion_bridge",
                "chest overworld 2501 60 0 minecraft:chests/village/village_armorer", "chest overworld 0 60 32 minecraft:chests/village_armorer");
        assertEquals("[Server] Regen Sword: Not yet selected.\n[Server] Dark Blue: Not yet selected.\n[Server] Jump Sword: Not yet selected.",
                run("console locate crystalsword red", "console locate crystalsword dark_blue", "console locate crystalsword green"));
        run("chest overworld 2500 60 -2500 minecraft:chests/village/village_armorer", "chest overworld 2500 20 -2500 minecraft:chests/stronghold_library",
                "chest overworld 7 20 7 minecraft:chests/stronghold_crossing");
        // At 2500 and -2500 the armorer is chosen for green where x 2501 was not, and the library
        // chest below it in the same chunk goes to red, one color per chest.
        assertEquals("[Server] Jump Sword: Selected chest at 2500 60 -2500 in minecraft:overworld (open to insert)\n"
                + "[Server] Regen Sword: Selected chest at 2500 20 -2500 in minecraft:overworld (open to insert)",
                run("console locate crystalsword green", "console locate crystalsword red"));
        // Breaking red's selected chest frees red, and the library chest generated afterwards at
        // 40 20 40 is selected instead.
        run("tp 2500 20 -2500", "break 2500 20 -2500", "chest overworld 40 20 40 minecraft:chests/stronghold_library");
        assertEquals("[Server] Regen Sword: Selected chest at 40 20 40 in minecraft:overworld (open to insert)", run("console locate crystalsword red"));
    }

    @Test
    void bossesRewardOncePerWorldAndOnlyPlayerKillersExceptTheElderGuardian() {
        // A kill without a player killer gives no reward and drops nothing.
        assertEquals("The ender_dragon died", run("kill ender_dragon the_end 0 60 0"));
        // Steve stands at 3 70 -4 in the end; the second dragon kill must not give a second orange
        // sword.
        run("tp 3 70 -4 the_end", "kill ender_dragon the_end 0 60 0 by Steve", "kill ender_dragon the_end 0 60 0 by Steve");
        run("kill wither overworld 5 70 5", "tp 5 70 6 overworld", "kill wither overworld 5 70 5 by Steve");
        // Only two stacks: orange from the first credited dragon kill and black from the wither.
        assertEquals("slot 0: " + NS + "orange_crystal_sword\nslot 1: " + NS + "black_crystal_sword\nSteve has 2 stacks", run("inventory"));
        // The elder guardian drops its sword at its own position even with no killer.
        assertEquals("The elder_guardian died\ndropped " + NS + "light_blue_crystal_sword at 40 50 -40 in minecraft:overworld",
                run("kill elder_guardian overworld 40 50 -40"));
        // A second guardian kill drops nothing because the sword was already dropped.
        assertEquals("The elder_guardian died, killed by Steve", run("kill elder_guardian overworld 1 50 1 by Steve"));
        // Awarded positions are the killer's (3 70 -4 and 5 70 6), not the boss's, while the
        // dropped sword reports the guardian's position.
        assertEquals("[Steve] Strength: Awarded at 3 70 -4 in minecraft:the_end\n[Steve] Water Sword: Dropped at 40 50 -40 in minecraft:overworld\n"
                + "[Steve] Mystery Sword: Awarded at 5 70 6 in minecraft:overworld",
                run("/crystalsword locate orange", "/crystalsword locate light_blue", "/crystalsword locate black"));
    }

    @Test
    void aKillerWithAFullInventoryFindsTheBossSwordAtItsFeet() {
        // Five give all make 35 stacks, and one red makes 36, which the test treats as a full
        // inventory.
        run("gamemode creative", "/crystalsword give all", "/crystalsword give all", "/crystalsword give all", "/crystalsword give all",
                "/crystalsword give all", "/crystalsword give red", "tp 3 70 -4 the_end");
        // The dragon's sword lands at Steve's feet, 3 70 -4, not at the dragon's 0 60 0.
        assertEquals("The ender_dragon died, killed by Steve\ndropped " + NS + "orange_crystal_sword at 3 70 -4 in minecraft:the_end",
                run("kill ender_dragon the_end 0 60 0 by Steve"));
        // The wither's sword likewise lands at the killer's position, in the killer's dimension.
        assertEquals("The wither died, killed by Steve\ndropped " + NS + "black_crystal_sword at 3 70 -4 in minecraft:the_end",
                run("kill wither the_end 0 60 0 by Steve"));
    }
}
