// Stand-in for Minecraft's ServerWorld: a world of a server, ticked by it, with particles counted per type.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_3218 extends class_1937 {
    public final Map<class_2400, Integer> particles = new HashMap<>();

    public class_3218() {
        super(false);
    }

    public int method_65096(class_2400 type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        particles.merge(type, count, Integer::sum);
        return count;
    }

    /** One tick of this world; the stand-in has nothing of its own to simulate (mixins hook here). */
    public void tick() {
    }
}
