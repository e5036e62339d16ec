/*
 * Checks the staff's registration, right-click capture, G blast, H house and tooltip. The mod is
 * launched once per class, and before each test the player stands at (0.5, 1, 0.5) on a 25 by 25
 * stone floor, facing +Z and holding a fresh staff as the client's player. Tests then read the
 * world's block and entity maps and the stack's damage.
 */
package peltavel;

import static org.junit.jupiter.api.Assertions.*;
import static org.lwjgl.glfw.GLFW.GLFW_KEY_G;
import static org.lwjgl.glfw.GLFW.GLFW_KEY_H;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroupEntries;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.loader.FabricLauncher;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Drives the mod as the host does: loaded from fabric.mod.json, on a server with two worlds. */
class HeartboundConfectionStaffTest {
    private static class_1792 staff;
    private final MinecraftServer server = new MinecraftServer(2);
    private final class_3218 world = server.worlds.get(0);
    private final class_3222 player = new class_3222(world);

    @BeforeAll
    static void load() throws Exception {
        FabricLauncher.launch(true);
        staff = HeartboundConfectionStaff.HeartboundConfectionStaff_ITEM;
    }

    @BeforeEach
    void standOnStone() {
        // Spans -12 to 12 so that the blast square reaching ±10 lies wholly on stone.
        for (int x = -12; x <= 12; x++) for (int z = -12; z <= 12; z++) set(x, 0, z, class_2246.field_10340);
        player.method_6082(0.5, 1, 0.5, false);
        player.mainHand = new class_1799(staff);
        world.method_8649(player);
        new class_310(server).field_1724 = player;
    }

    @Test
    void loadingRegistersTheStaffItsTabEntryAndKeys() {
        // The staff is registered under MOD_ID with path peltavel, and a new stack has a max
        // damage of 256.
        assertSame(staff, class_7923.field_41178.entries.get(class_2960.method_60655(HeartboundConfectionStaff.MOD_ID, "peltavel")));
        assertEquals(256, new class_1799(staff).method_7936());
        FabricItemGroupEntries entries = new FabricItemGroupEntries();
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_40202).invoker().modifyEntries(entries);
        assertEquals(List.of(staff), entries.items);
        assertEquals(List.of(GLFW_KEY_G, GLFW_KEY_H), class_304.BOUND.stream().map(key -> key.code).toList());
    }

    @Test
    void staffCatchesTheNearestMobInSightAndSkipsOneBehindABlock() {
        class_1308 hidden = mob(0.5, 4.5), caught = mob(2.3, 6.5), farther = mob(2.3, 9);
        set(0, 2, 3, class_2246.field_10340);
        // The line from the eye at (0.5, 2.62, 0.5) to the mob at z 4.5 crosses the stone at
        // (0,2,3), so that mob is skipped. The mob at z 6.5 is nearer than the one at z 9, so it
        // is the one lifted from y 1 to y 2.
        assertEquals(class_1269.field_5812, use(world));
        assertEquals(new class_2338(2, 2, 6), caught.method_24515());
        assertEquals(new class_2338(0, 1, 4), hidden.method_24515());
        assertEquals(new class_2338(2, 1, 9), farther.method_24515());
        // Three field_31037 blocks appear: at the hidden mob's cell, at (4,3,8) and at the caught
        // mob's old cell.
        for (class_2338 corner : List.of(new class_2338(0, 1, 4), new class_2338(4, 3, 8), new class_2338(2, 1, 6))) {
            assertSame(class_2246.field_31037, block(corner));
        }
        assertEquals(1, player.mainHand.method_7919());
    }

    @Test
    void staffFailsOutOfRangeAndDoesNothingOnAClientWorld() {
        class_1308 mob = mob(0.5, 11.5);
        // z 11.5 is 11 blocks ahead, past the 10-block range the tooltip reports.
        assertEquals(class_1269.field_5814, use(world));
        assertEquals("No valid target found!", player.actionBar.get(0).getString());
        mob.method_6082(0.5, 1, 4.5, false);
        // On a world built with true the result is still SUCCESS, yet the mob stays put and the
        // staff takes no damage.
        assertEquals(class_1269.field_5812, use(new class_1937(true)));
        assertEquals(new class_2338(0, 1, 4), mob.method_24515());
        assertEquals(0, player.mainHand.method_7919());
    }

    @Test
    void caughtMobBecomesACakeAfter120ServerTicks() {
        class_1308 mob = mob(0.5, 4.5);
        use(world);
        // 120 ticks matches the tooltip's 6 seconds at 20 ticks a second: after 119 ticks the mob
        // remains, and the 120th removes it.
        for (int i = 0; i < 119; i++) server.tick();
        assertTrue(world.entities.contains(mob));
        server.tick();
        assertFalse(mob.method_5805() || world.entities.contains(mob));
        // The cake lands one above the mob's cell, and by then every field_31037 block is gone.
        assertSame(class_2246.field_10183, block(new class_2338(0, 2, 4)));
        assertTrue(world.blocks.values().stream().noneMatch(state -> state.method_27852(class_2246.field_31037)));
    }

    @Test
    void cakeBlastCoversTheSolidGroundCentredOnThePlayer() {
        set(3, 0, 3, class_2246.field_10124);
        set(-3, 1, -3, class_2246.field_10340);
        press(GLFW_KEY_G);
        assertSame(class_2246.field_10340, block(new class_2338(-3, 1, -3)));
        // The 21 by 21 square within ±10 gives 441 cells, the player's own cell included. (3,3)
        // has had its ground cleared and (-3,-3) already holds stone at y 1, which leaves 439.
        assertEquals(439, world.blocks.values().stream().filter(state -> state.method_27852(class_2246.field_10183)).count());
        assertSame(class_2246.field_10183, block(new class_2338(-10, 1, -10)));
        assertSame(class_2246.field_10183, block(new class_2338(10, 1, 10)));
        assertSame(class_2246.field_10124, block(new class_2338(3, 1, 3)));
        assertSame(class_2246.field_10340, block(new class_2338(0, 0, 0)));
        assertEquals(1, player.mainHand.method_7919());
    }

    @Test
    void powersNeedTheStaffAndDamageTheMainHandOneFirst() {
        player.mainHand = class_1799.field_8037;
        // With no staff in the main hand, neither the key nor a payload sent straight to the
        // server changes the floor.
        press(GLFW_KEY_G);
        ClientPlayNetworking.send(new HeartboundConfectionStaff.CakeHousePayload());
        server.tick();
        assertTrue(world.blocks.values().stream().allMatch(state -> state.method_27852(class_2246.field_10340)));
        player.mainHand = new class_1799(staff);
        player.offHand = new class_1799(staff);
        press(GLFW_KEY_G);
        // With a staff in each hand only the main-hand one is damaged; with the main hand empty, H
        // damages the off-hand one.
        assertEquals(List.of(1, 0), List.of(player.mainHand.method_7919(), player.offHand.method_7919()));
        player.mainHand = class_1799.field_8037;
        press(GLFW_KEY_H);
        assertEquals(1, player.offHand.method_7919());
    }

    @Test
    void cakeHouseStandsTwoBlocksAheadOnTheSurface() {
        press(GLFW_KEY_H);
        assertSame(class_2246.field_10590, block(new class_2338(0, 1, 2)));
        assertSame(class_2246.field_10123, block(new class_2338(1, 1, 2)));
        int walls = 0;
        // Counts the three wall kinds in the box x 0..6, y 2..6, z 2..8, where 118 of its 245
        // cells should be walls.
        for (int y = 2; y <= 6; y++) for (int x = 0; x <= 6; x++) for (int z = 2; z <= 8; z++) {
            if (Set.of(class_2246.field_10107, class_2246.field_10434, class_2246.field_10058).contains(block(new class_2338(x, y, z)))) walls++;
        }
        assertEquals(118, walls);
        assertSame(class_2246.field_10124, block(new class_2338(3, 3, 8)));
        assertSame(class_2246.field_10434, block(new class_2338(-1, 7, 1)));
        assertSame(class_2246.field_10107, block(new class_2338(3, 7, 5)));
        assertSame(class_2246.field_10336, block(new class_2338(6, 8, 8)));
        assertEquals(class_2742.field_12557, world.method_8320(new class_2338(3, 2, 4)).method_11654(class_2244.field_9967));
        assertEquals(class_2742.field_12560, world.method_8320(new class_2338(3, 2, 3)).method_11654(class_2244.field_9967));
        assertSame(class_2246.field_9980, block(new class_2338(2, 2, 4)));
        assertSame(class_2246.field_10181, block(new class_2338(4, 2, 4)));
        assertSame(class_2246.field_10034, block(new class_2338(3, 2, 6)));
        assertEquals(1, player.mainHand.method_7919());
        // Yaw 180 faces -Z, so the next house starts at z -2.
        player.yaw = 180;
        press(GLFW_KEY_H);
        assertSame(class_2246.field_10124, block(new class_2338(0, 2, 0)));
        assertSame(class_2246.field_10590, block(new class_2338(0, 1, -2)));
        assertSame(class_2246.field_10123, block(new class_2338(0, 1, -3)));
    }

    @Test
    void tooltipComesFromTheLangFileAndAdvancedAddsRangeDurationAndDurability() {
        // Ten damage shows as 246/256 in the advanced tooltip.
        player.mainHand.method_7970(10, player, class_1304.field_6173);
        List<String> basic = tooltip(class_1836.field_41070), advanced = tooltip(class_1836.field_41071);
        assertEquals(5, basic.size());
        assertTrue(basic.stream().noneMatch(line -> line.startsWith("item.")));
        // The advanced tooltip adds exactly three lines after the five basic ones, and none of the
        // basic lines is a raw item. key.
        assertEquals(basic, advanced.subList(0, 5));
        assertEquals(List.of("Range: 10 blocks", "Effect Duration: 6 seconds", "Durability: 246/256"), advanced.subList(5, 8));
        assertTrue(staff.method_7886(player.mainHand));
    }

    private void set(int x, int y, int z, class_2248 block) { world.method_8501(new class_2338(x, y, z), block.method_9564()); }

    private class_2248 block(class_2338 pos) { return world.method_8320(pos).method_26204(); }

    private class_1308 mob(double x, double z) {
        class_1308 mob = new class_1308(world);
        mob.method_6082(x, 1, z, false);
        world.method_8649(mob);
        return mob;
    }

    private class_1269 use(class_1937 in) { return staff.method_7836(in, player, class_1268.field_5808); }

    /**
     * Presses the key, lets the client tick act on it, then ticks the server once so that the
     * tests can see the result.
     */
    private void press(int key) {
        class_304.method_1420(key);
        class_310.method_1551().method_1574();
        server.tick();
    }

    private List<String> tooltip(class_1836 type) {
        List<String> lines = new ArrayList<>();
        // Passes null for the context and the display component, and keeps only each line's plain
        // text.
        staff.method_67187(player.mainHand, null, null, line -> lines.add(line.getString()), type);
        return lines;
    }
}
