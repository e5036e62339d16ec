// The example start: plays the host's part (Minecraft with Fabric, both stand-ins) and runs each of
// the mod's jobs, printing what it reads back from the stand-in world.
package example;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroupEntries;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.loader.FabricLauncher;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;
import org.lwjgl.glfw.GLFW;

public class ExampleHost {
    public static void main(String[] args) throws Exception {
        FabricLauncher.launch(true);
        class_2960 id = class_2960.method_60655("heartbound-confection-staff-aw5n7ysi", "peltavel");
        class_1792 staff = class_7923.field_41178.entries.get(id);
        System.out.println("registered " + id + ", max damage " + new class_1799(staff).method_7936());
        FabricItemGroupEntries entries = new FabricItemGroupEntries();
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_40202).invoker().modifyEntries(entries);
        System.out.println("creative tab entries: " + (entries.items.equals(List.of(staff)) ? "[the staff]" : entries.items));

        MinecraftServer server = new MinecraftServer(3);
        class_3218 world = server.worlds.get(0);
        for (int x = -16; x <= 16; x++)
            for (int z = -16; z <= 16; z++) world.method_8501(new class_2338(x, 0, z), class_2246.field_10340.method_9564());
        class_3222 player = new class_3222(world);
        player.method_6082(0.5, 1, 0.5, false);
        player.mainHand = new class_1799(staff);
        world.method_8649(player);
        class_1308 near = mob(world, 4.5), far = mob(world, 8.5);
        class_310 client = new class_310(server);
        client.field_1724 = player;

        System.out.println("right click: " + staff.method_7836(world, player, class_1268.field_5808) + ", lights placed: "
                + count(world, "light") + ", near mob now at " + near.method_24515() + ", far mob at " + far.method_24515()
                + ", staff damage " + player.mainHand.method_7919());
        int ticks = 0;
        while (near.method_5805() && ticks < 1000) {
            server.tick();
            ticks++;
        }
        world.blocks.forEach((pos, state) -> {
            if (state.method_27852(class_2246.field_10183)) System.out.println("cake at " + pos);
        });
        System.out.println("after " + ticks + " server ticks: near mob alive " + near.method_5805() + ", in world "
                + world.entities.contains(near) + ", lights left " + count(world, "light"));

        long before = count(world, "cake");
        press(GLFW.GLFW_KEY_G, client, server);
        System.out.println("G: cakes placed " + (count(world, "cake") - before) + ", staff damage " + player.mainHand.method_7919());
        Map<class_2338, class_2680> old = new HashMap<>(world.blocks);
        press(GLFW.GLFW_KEY_H, client, server);
        Map<String, Integer> kinds = new TreeMap<>();
        world.blocks.forEach((pos, state) -> {
            if (old.get(pos) != state) kinds.merge(state.method_26204().name, 1, Integer::sum);
        });
        System.out.println("H: house blocks by kind " + kinds + ", staff damage " + player.mainHand.method_7919());
        class_1799 held = player.mainHand;
        player.mainHand = class_1799.field_8037;
        before = count(world, "cake");
        press(GLFW.GLFW_KEY_G, client, server);
        System.out.println("G without the staff: cakes placed " + (count(world, "cake") - before) + ", staff damage " + held.method_7919());

        player.mainHand = held;
        player.yaw = 180;
        System.out.println("right click at nothing: " + staff.method_7836(world, player, class_1268.field_5808)
                + ", action bar: " + player.actionBar.get(player.actionBar.size() - 1).getString());
        for (class_1836 type : class_1836.values()) {
            List<class_2561> lines = new ArrayList<>();
            staff.method_67187(held, null, null, lines::add, type);
            System.out.println(type.method_8035() ? "advanced tooltip:" : "basic tooltip:");
            lines.forEach(line -> System.out.println("  " + line.getString()));
        }
    }

    private static class_1308 mob(class_3218 world, double z) {
        class_1308 mob = new class_1308(world);
        mob.method_6082(0.5, 1, z, false);
        world.method_8649(mob);
        return mob;
    }

    private static void press(int key, class_310 client, MinecraftServer server) {
        class_304.method_1420(key);
        client.method_1574();
        server.tick();
    }

    private static long count(class_1937 world, String kind) {
        return world.blocks.values().stream().filter(state -> state.method_26204().name.equals(kind)).count();
    }
}
