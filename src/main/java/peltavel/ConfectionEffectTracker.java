/*
 * Schedules a delayed transformation for living targets. addEffect stores a world, target, center
 * position and tick countdown in a static map keyed by the target's UUID. Each tick call counts
 * down only that world's entries. While time remains, an entry spawns a particle burst and a box
 * outline around its center. When the countdown reaches zero, transformToCake runs once for that
 * entry and the entry is removed in the same pass. The map is a plain HashMap shared by every
 * caller.
 */
package peltavel;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1309;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public class ConfectionEffectTracker {
    /**
     * Keyed by the target's UUID, so a second addEffect for the same target replaces the first
     * entry and restarts the countdown; the replaced effect never reaches transformToCake.
     */
    private static final Map<UUID, ConfectionEffect> activeEffects = new HashMap<>();

    /**
     * durationTicks counts tick calls until transformation: with 3, the first two ticks spawn
     * particles (remaining 2, then 1) and the third transforms. Zero or a negative value
     * transforms on the first tick, since the decrement leaves it at or below zero.
     */
    public static void addEffect(class_3218 world, class_1309 target, class_2338 center, int durationTicks) {
        activeEffects.put(target.method_5667(), new ConfectionEffect(world, target, center, durationTicks));
    }

    /**
     * Each effect added with this world advances one step per call; effects of other worlds wait
     * for their own world's tick. Finished effects are dropped inside removeIf while iterating.
     */
    public static void tick(class_3218 world) {
        if (activeEffects.isEmpty()) return;

        activeEffects.entrySet().removeIf(entry -> {
            ConfectionEffect effect = entry.getValue();
            // Identity comparison: only entries created with this exact world object advance here.
            if (effect.world != world) return false;
            effect.ticksRemaining--;

            // Particles appear only while time remains, so the final tick shows the transformation
            // instead of another burst.
            if (effect.ticksRemaining > 0) {
                spawnHeartParticles(effect.world, effect.center);
            }

            if (effect.ticksRemaining <= 0) {
                transformToCake(effect.world, effect.center, effect.target);
                return true;
            }
            return false;
        });
    }

    /**
     * Emits one dense burst centred half a block in and 1.2 above the center. It then outlines a
     * box 5 wide, 3.5 tall and 5 deep with 120 iterations of two mirrored particles each, 240
     * outline particles per call.
     */
    private static void spawnHeartParticles(class_3218 world, class_2338 center) {
        world.method_65096(class_2398.field_11201,
                center.method_10263() + 0.5, center.method_10264() + 1.2, center.method_10260() + 0.5,
                140, 1.2, 1.0, 1.2, 0.01);

        double minX = center.method_10263() - 2.5;
        double maxX = center.method_10263() + 2.5;
        double minY = center.method_10264();
        double maxY = center.method_10264() + 3.5;
        double minZ = center.method_10260() - 2.5;
        double maxZ = center.method_10260() + 2.5;

        // Outline the box with hearts along its vertical faces
        for (int i = 0; i < 120; i++) {
            double y = minY + world.method_8409().method_43058() * (maxY - minY);
            double t = world.method_8409().method_43058();

            // A random boolean picks either the two X faces or the two Z faces; t slides along
            // that face's horizontal span and y is uniform over the box height.
            if (world.method_8409().method_43056()) {
                double z = minZ + t * (maxZ - minZ);
                world.method_65096(class_2398.field_11201, minX, y, z, 1, 0.02, 0.02, 0.02, 0.0);
                world.method_65096(class_2398.field_11201, maxX, y, z, 1, 0.02, 0.02, 0.02, 0.0);
            } else {
                double x = minX + t * (maxX - minX);
                world.method_65096(class_2398.field_11201, x, y, minZ, 1, 0.02, 0.02, 0.02, 0.0);
                world.method_65096(class_2398.field_11201, x, y, maxZ, 1, 0.02, 0.02, 0.02, 0.0);
            }
        }
    }

    /**
     * Scans a 7 x 6 x 7 region (x and z within 3 of center, y from one below to four above) and
     * sets each block matching field_31037 to the default state of field_10124 with flag 3. It
     * then handles the target, places a block above the center and plays particles and a sound.
     */
    private static void transformToCake(class_3218 world, class_2338 center, class_1309 target) {
        class_2338.class_2339 mutable = new class_2338.class_2339();
        int range = 3;
        for (int y = center.method_10264() - 1; y <= center.method_10264() + 4; y++) {
            for (int x = center.method_10263() - range; x <= center.method_10263() + range; x++) {
                for (int z = center.method_10260() - range; z <= center.method_10260() + range; z++) {
                    mutable.method_10103(x, y, z);
                    if (world.method_8320(mutable).method_27852(class_2246.field_31037)) {
                        world.method_8652(mutable, class_2246.field_10124.method_9564(), 3);
                    }
                }
            }
        }

        // The target reference may be null when the countdown ends; method_31472 runs only when it
        // is non-null and passes method_5805.
        if (target != null && target.method_5805()) {
            target.method_31472();
        }

        // Placed one block above center via method_10084, using the same block state
        // performCakeBlast places.
        world.method_8501(center.method_10084(), class_2246.field_10183.method_9564());

        // 30 random points within 1.5 blocks horizontally of the center and 1 to 3 above it each
        // get two particle types; this uses Math.random, not the world's generator used in
        // spawnHeartParticles.
        for (int i = 0; i < 30; i++) {
            double px = center.method_10263() + 0.5 + (Math.random() - 0.5) * 3;
            double py = center.method_10264() + 1 + Math.random() * 2;
            double pz = center.method_10260() + 0.5 + (Math.random() - 0.5) * 3;
            world.method_65096(class_2398.field_11201, px, py, pz, 1, 0.2, 0.2, 0.2, 0.1);
            world.method_65096(class_2398.field_11211, px, py, pz, 1, 0.2, 0.2, 0.2, 0.1);
        }

        world.method_43128(null, center.method_10263(), center.method_10264(), center.method_10260(),
                class_3417.field_14709, class_3419.field_15245, 1.0f, 1.3f);
    }

    /**
     * Only ticksRemaining changes after construction; world is the field tick compares against.
     */
    private static class ConfectionEffect {
        final class_3218 world;
        final class_1309 target;
        final class_2338 center;
        int ticksRemaining;

        ConfectionEffect(class_3218 world, class_1309 target, class_2338 center, int duration) {
            this.world = world;
            this.target = target;
            this.center = center;
            this.ticksRemaining = duration;
        }
    }
}
