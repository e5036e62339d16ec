// Stand-in for Minecraft's Block: a name, whether it is a solid full cube, and its default state.
package net.minecraft;

import java.util.Map;

public class class_2248 {
    public final String name;
    final boolean solid;
    private final class_2680 defaultState = new class_2680(this, Map.of());

    public class_2248(String name, boolean solid) {
        this.name = name;
        this.solid = solid;
    }

    public class_2680 method_9564() { return defaultState; }
}
