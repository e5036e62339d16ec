// Stand-in for Minecraft's LivingEntity: position, look, hands and a 0.6 x 1.8 box in its world.
package net.minecraft;

import java.util.UUID;

public class class_1309 {
    public final class_1937 world;
    private final UUID uuid = UUID.randomUUID();
    public double x, y, z;
    public float yaw, pitch;
    public class_243 velocity = class_243.field_1353;
    public class_1799 mainHand = class_1799.field_8037, offHand = class_1799.field_8037;
    private boolean removed;

    public class_1309(class_1937 world) {
        this.world = world;
    }

    public UUID method_5667() { return uuid; }
    public boolean method_5805() { return !removed; }

    public void method_31472() {
        removed = true;
        world.entities.remove(this);
    }

    public double method_23317() { return x; }
    public double method_23318() { return y; }
    public double method_23321() { return z; }
    public class_2338 method_24515() { return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }
    public class_238 method_5829() { return new class_238(new class_243(x - 0.3, y, z - 0.3), new class_243(x + 0.3, y + 1.8, z + 0.3)); }

    public boolean method_6082(double x, double y, double z, boolean particles) {
        this.x = x;
        this.y = y;
        this.z = z;
        // Always moves and reports success here; Minecraft's version returns false when it finds
        // no safe spot.
        return true;
    }

    public void method_18799(class_243 velocity) { this.velocity = velocity; }
    /**
     * Every entity's eye sits 1.62 above its feet here; Minecraft uses each type's own eye height.
     */
    public class_243 method_33571() { return new class_243(x, y + 1.62, z); }

    /** Yaw 0 looks toward +Z and 90 toward -X; pitch 90 looks down. */
    public class_243 method_5828(float tickDelta) {
        double p = Math.toRadians(pitch), w = Math.toRadians(-yaw);
        return new class_243(Math.sin(w) * Math.cos(p), -Math.sin(p), Math.cos(w) * Math.cos(p));
    }

    public class_2350 method_5735() { return class_2350.values()[Math.floorMod((int) Math.floor(yaw / 90 + 0.5), 4)]; }
    public class_1799 method_6047() { return mainHand; }
    public class_1799 method_6079() { return offHand; }
    public class_1799 method_5998(class_1268 hand) { return hand == class_1268.field_5808 ? mainHand : offHand; }
    public static class_1304 method_56079(class_1268 hand) { return hand == class_1268.field_5808 ? class_1304.field_6173 : class_1304.field_6171; }
}
