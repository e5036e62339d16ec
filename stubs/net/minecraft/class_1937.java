// Stand-in for Minecraft's World: blocks kept in a map (air where nothing is set), entities in a
// list, sounds counted per event.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class class_1937 {
    public final boolean field_9236;
    public final class_5819 field_9229 = new class_5819();
    public final Map<class_2338, class_2680> blocks = new HashMap<>();
    public final List<class_1309> entities = new ArrayList<>();
    public final Map<class_3414, Integer> sounds = new HashMap<>();

    public class_1937(boolean isClient) {
        field_9236 = isClient;
    }

    public class_5819 method_8409() { return field_9229; }

    public class_2680 method_8320(class_2338 pos) {
        return blocks.getOrDefault(pos, class_2246.field_10124.method_9564());
    }

    /**
     * Flags are ignored and true is always returned here, while Minecraft's World returns false
     * when the position is outside the build height or the state is unchanged.
     */
    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        blocks.put(new class_2338(pos.x, pos.y, pos.z), state);
        return true;
    }

    public boolean method_8501(class_2338 pos, class_2680 state) { return method_8652(pos, state, 3); }

    /** The position just above the highest non-air block of the column (the world's bottom if none). */
    public class_2338 method_8598(class_2902.class_2903 type, class_2338 pos) {
        int top = -64;
        for (Map.Entry<class_2338, class_2680> e : blocks.entrySet()) {
            class_2338 p = e.getKey();
            if (p.x == pos.x && p.z == pos.z && !e.getValue().method_26215()) top = Math.max(top, p.y + 1);
        }
        return new class_2338(pos.x, top, pos.z);
    }

    /** Walks from start to end in small steps; the first solid block met is a hit. */
    public class_3965 method_17742(class_3959 context) {
        class_243 s = context.start(), e = context.end();
        for (int i = 0; i <= 1000; i++) {
            double t = i / 1000.0;
            class_2338 p = new class_2338((int) Math.floor(s.x() + (e.x() - s.x()) * t),
                    (int) Math.floor(s.y() + (e.y() - s.y()) * t), (int) Math.floor(s.z() + (e.z() - s.z()) * t));
            if (method_8320(p).method_26212(this, p)) return new class_3965(class_239.class_240.field_1332);
        }
        return new class_3965(class_239.class_240.field_1333);
    }

    public <T extends class_1309> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (class_1309 entity : entities) {
            if (type.isInstance(entity) && entity.method_5829().method_994(box) && filter.test(type.cast(entity))) {
                found.add(type.cast(entity));
            }
        }
        return found;
    }

    public boolean method_8649(class_1309 entity) { return entities.add(entity); }

    public void method_43128(class_1657 player, double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch) {
        // This only counts the event; Minecraft's World plays or sends the sound to players, which
        // this stub does not.
        sounds.merge(sound, 1, Integer::sum);
    }

    public void method_60511(class_1657 player, double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch) {
        method_43128(player, x, y, z, sound, category, volume, pitch);
    }
}
