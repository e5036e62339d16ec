/*
 * Implements a staff item that, when used, picks the nearest qualifying living entity within
 * MAX_RANGE of the user's eye point, then spawns heart particles around it, places blocks at empty
 * spots around its block, teleports it to that block's centre, zeroes its velocity and registers
 * it with ConfectionEffectTracker for EFFECT_DURATION_TICKS. The tooltip method reads the same two
 * constants, so changing them changes both the behaviour and the displayed text. Sound and one
 * point of durability loss happen only after a target is found.
 */
package peltavel.item;

import peltavel.ConfectionEffectTracker;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.class_10712;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3959;
import net.minecraft.class_3965;

public class HeartboundConfectionStaffItem extends class_1792 {
    /**
     * Used three ways: as the look-ray length, as the distance cap for candidates and in the
     * tooltip text.
     */
    private static final int MAX_RANGE = 10;
    /**
     * Passed to the tracker as a tick count; the tooltip divides it by 20 with integer division,
     * so 120 shows as 6 seconds, and a value such as 130 would also show 6.
     */
    private static final int EFFECT_DURATION_TICKS = 120;
    
    public HeartboundConfectionStaffItem(class_1792.class_1793 settings) {
        super(settings);
    }
    
    @Override
    public boolean method_7886(class_1799 stack) {
        // Returns true for every stack, whatever its state.
        return true;
    }
    
    @Override
    public void method_67187(class_1799 stack, class_1792.class_9635 context, class_10712 displayComponent, Consumer<class_2561> textConsumer, class_1836 type) {
        textConsumer.accept(class_2561.method_43471("item.heartbound-confection-staff-aw5n7ysi.peltavel.tooltip")
            .method_27692(class_124.field_1076));
        textConsumer.accept(class_2561.method_43471("item.heartbound-confection-staff-aw5n7ysi.peltavel.tooltip.detail1")
            .method_27692(class_124.field_1080));
        textConsumer.accept(class_2561.method_43471("item.heartbound-confection-staff-aw5n7ysi.peltavel.tooltip.detail2")
            .method_27692(class_124.field_1080));
        textConsumer.accept(class_2561.method_43471("item.heartbound-confection-staff-aw5n7ysi.peltavel.tooltip.detail3")
            .method_27692(class_124.field_1063));
        textConsumer.accept(class_2561.method_43471("item.heartbound-confection-staff-aw5n7ysi.peltavel.tooltip.detail4")
            .method_27692(class_124.field_1065));
        
        // The stats lines appear only when method_8035() is true. Durability is max minus current
        // damage; for example, a max of 250 with 10 damage prints "240/250".
        if (type.method_8035()) {
            textConsumer.accept(class_2561.method_43470("Range: " + MAX_RANGE + " blocks")
                .method_27692(class_124.field_1075));
            textConsumer.accept(class_2561.method_43470("Effect Duration: " + (EFFECT_DURATION_TICKS / 20) + " seconds")
                .method_27692(class_124.field_1075));
            textConsumer.accept(class_2561.method_43470("Durability: " + (stack.method_7936() - stack.method_7919()) + "/" + stack.method_7936())
                .method_27692(class_124.field_1060));
        }
    }
    
    @Override
    public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        // When field_9236 is true this returns field_5812 at once, so the targeting, block
        // placement and damage below run only on the other side.
        if (world.field_9236) {
            return class_1269.field_5812;
        }
        
        class_1799 stack = user.method_5998(hand);
        class_243 start = user.method_33571();
        class_243 direction = user.method_5828(1.0f);
        // The ray end is start plus the look direction scaled by 10, so it defines a segment
        // exactly MAX_RANGE long.
        class_243 end = start.method_1019(direction.method_1021(MAX_RANGE));
        
        // Collect candidate entities around the look ray
        class_238 searchBox = new class_238(start, end).method_1014(2.0);
        // The box spans the ray's two ends grown by 2 on each side. The filter drops the user and
        // keeps only class_1308 instances for which method_5805() is true.
        List<class_1309> entities = world.method_8390(
            class_1309.class,
            searchBox,
            entity -> entity != user && entity instanceof class_1308 && entity.method_5805()
        );
        
        class_1309 closestEntity = null;
        // Starting at Double.MAX_VALUE lets the first entity that passes both checks become the
        // target.
        double closestDistance = Double.MAX_VALUE;
        
        for (class_1309 entity : entities) {
            class_243 entityPos = entity.method_5829().method_1005();
            // Distance is measured from the eye point to the centre point of the entity's box, not
            // to the ray. An entity well off to the side of the look line can still win if it is
            // inside the search box and within 10.
            double distance = start.method_1022(entityPos);
            
            // The search box reaches beyond 10 from start, up to about 12 along the ray, so this
            // cap is needed. Checking distance first means the block ray trace runs only for
            // entities that would beat the current best.
            if (distance < closestDistance && distance <= MAX_RANGE) {
                class_3965 blockHit = world.method_17742(new class_3959(
                    start, entityPos,
                    class_3959.class_3960.field_17558,
                    class_3959.class_242.field_1348,
                    user
                ));
                
                // An entity is kept only when the block trace between the eye and its centre
                // reports field_1333. A nearer but blocked entity is skipped, so a farther
                // unblocked one can still win.
                if (blockHit.method_17783() == class_239.class_240.field_1333) {
                    closestEntity = entity;
                    closestDistance = distance;
                }
            }
        }
        
        // With no target, the user gets an action-bar message and field_5814 is returned, with no
        // sound, no effect and no durability loss.
        if (closestEntity == null) {
            user.method_7353(class_2561.method_43470("No valid target found!"), true);
            return class_1269.field_5814;
        }
        
        executeConfectionEffect(world, user, closestEntity);
        
        world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(),
            class_3417.field_14703, class_3419.field_15248, 1.0f, 1.2f);
        
        // One point of damage is applied only after the effect and the sound, on successful uses
        // alone.
        stack.method_7970(1, user, class_1309.method_56079(hand));
        
        return class_1269.field_5812;
    }
    
    private void executeConfectionEffect(class_1937 world, class_1657 caster, class_1309 target) {
        // Only a class_3218 world gets the particles, blocks, teleport and tracker entry; any
        // other world gets nothing.
        if (!(world instanceof class_3218 serverWorld)) {
            return;
        }
        
        // Store original position
        class_2338 targetPos = target.method_24515();
        
        // Create dramatic effect
        createHeartParticleEffect(serverWorld, target);
        
        // Create barrier room (5x5x4) around target
        createBarrierRoom(serverWorld, targetPos);
        
        // Teleport target to static position in middle of room
        target.method_6082(
            targetPos.method_10263() + 0.5, 
            targetPos.method_10264() + 1, 
            targetPos.method_10260() + 0.5, 
            false
        );
        
        // Freeze entity
        target.method_18799(class_243.field_1353);
        
        // Add to tracker
        ConfectionEffectTracker.addEffect(serverWorld, target, targetPos, EFFECT_DURATION_TICKS);
    }
    
    private void createHeartParticleEffect(class_3218 world, class_1309 target) {
        class_2338 pos = target.method_24515();
        
        // Heart particles in a wavy ring around the target
        for (int i = 0; i < 180; i++) {
            // Over 180 steps the angle covers one full circle in 2° increments; for example, i =
            // 45 gives π/2.
            double angle = (i / 180.0) * 2 * Math.PI;
            // The radius swings between 1.4 and 2.6 as sin(i * 0.3) varies, which gives the ring
            // its wavy outline.
            double radius = 2.0 + Math.sin(i * 0.3) * 0.6;
            double x = pos.method_10263() + 0.5 + Math.cos(angle) * radius;
            double z = pos.method_10260() + 0.5 + Math.sin(angle) * radius;
            // The height also oscillates by up to ±0.9 around one block above the target's block.
            double y = pos.method_10264() + 1 + Math.sin(i * 0.2) * 0.9;
            
            // One particle per ring point, with a small 0.08 spread and 0.02 speed.
            world.method_65096(
                class_2398.field_11201,
                x, y, z,
                1,
                0.08, 0.08, 0.08,
                0.02
            );
        }
        
        // Central burst
        world.method_65096(
            class_2398.field_11201,
            pos.method_10263() + 0.5, pos.method_10264() + 1.2, pos.method_10260() + 0.5,
            220,
            1.3, 1.0, 1.3,
            0.01
        );
    }
    
    /**
     * Spawns a dense particle cloud, outlines the four wall layers, adds random shimmers at the
     * edges, then places light blocks at corner and centre positions that are empty.
     */
    private void createBarrierRoom(class_3218 world, class_2338 center) {
        // 5x5x4 box: -2..+2 around center horizontally, y from 0..3 relative
        int minX = center.method_10263() - 2;
        int maxX = center.method_10263() + 2;
        // The floor is the target's own block level, so the four layers run from y to y+3.
        int minY = center.method_10264();
        int maxY = center.method_10264() + 3;
        int minZ = center.method_10260() - 2;
        int maxZ = center.method_10260() + 2;

        // Heart cloud filling the room
        world.method_65096(
            class_2398.field_11201,
            center.method_10263() + 0.5, center.method_10264() + 1.2, center.method_10260() + 0.5,
            400,
            1.6, 1.2, 1.6,
            0.01
        );

        // Wall particles
        for (int y = minY; y <= maxY; y++) {
            // Each layer draws the two z-walls and then the two x-walls. The corner columns appear
            // in both loops, so they get two particles each. That makes 20 particles per layer and
            // 80 in total.
            for (int x = minX; x <= maxX; x++) {
                world.method_65096(class_2398.field_11201, x + 0.5, y + 0.5, minZ + 0.5, 1, 0.0, 0.0, 0.0, 0.0);
                world.method_65096(class_2398.field_11201, x + 0.5, y + 0.5, maxZ + 0.5, 1, 0.0, 0.0, 0.0, 0.0);
            }
            for (int z = minZ; z <= maxZ; z++) {
                world.method_65096(class_2398.field_11201, minX + 0.5, y + 0.5, z + 0.5, 1, 0.0, 0.0, 0.0, 0.0);
                world.method_65096(class_2398.field_11201, maxX + 0.5, y + 0.5, z + 0.5, 1, 0.0, 0.0, 0.0, 0.0);
            }
        }

        // Random shimmers within the volume for fullness
        for (int i = 0; i < 200; i++) {
            // Random x and z fall within ±2.5 of the block coordinate, not of its centre, and y
            // within 0 to 4 above the floor.
            double x = center.method_10263() + (Math.random() - 0.5) * 5.0;
            double y = center.method_10264() + Math.random() * 4.0;
            double z = center.method_10260() + (Math.random() - 0.5) * 5.0;
            // only keep points near the walls, floor or ceiling
            boolean nearWall = Math.abs(x - center.method_10263()) > 2.3 || Math.abs(z - center.method_10260()) > 2.3 ||
                (y - center.method_10264()) < 0.2 || (y - center.method_10264()) > 3.8;
            // Only points beyond 2.3 horizontally, below 0.2 or above 3.8 are drawn. For example,
            // dx = 2.4 passes, while dx = 1.0 at mid-height is discarded, so fewer than 200
            // particles actually appear.
            if (nearWall) {
                world.method_65096(class_2398.field_11201, x, y, z, 1, 0.02, 0.02, 0.02, 0.01);
            }
        }

        // Corner and center lights every 2 blocks of height to help visibility
        for (int y = minY; y <= maxY; y += 2) {
            // The loop steps by 2 from minY, so with maxY = minY + 3 it runs only at minY and minY
            // + 2, giving up to 10 positions.
            class_2338[] lights = new class_2338[]{
                new class_2338(minX, y, minZ),
                new class_2338(maxX, y, minZ),
                new class_2338(minX, y, maxZ),
                new class_2338(maxX, y, maxZ),
                new class_2338(center.method_10263(), y, center.method_10260())
            };
            for (class_2338 lp : lights) {
                // A block is placed only where method_26215() is true, so existing blocks are left
                // in place. The flag value 3 is passed straight to method_8652.
                if (world.method_8320(lp).method_26215()) {
                    world.method_8652(lp, class_2246.field_31037.method_9564(), 3);
                }
            }
        }
    }
}
