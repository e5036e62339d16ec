// Stand-in for Minecraft's KeyBinding: counts presses of its key code, giving back one per method_1436 call.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_304 {
    /** The bindings the game listens to; Fabric's KeyBindingHelper adds to it. */
    public static final List<class_304> BOUND = new ArrayList<>();
    public final String name, category;
    public final int code;
    private int presses;

    public class_304(String name, int code, String category) {
        this.name = name;
        this.code = code;
        this.category = category;
    }

    /** A key went down: each bound binding of that code counts a press. */
    public static void method_1420(int code) {
        for (class_304 binding : BOUND) if (binding.code == code) binding.presses++;
    }

    public boolean method_1436() {
        if (presses == 0) return false;
        presses--;
        return true;
    }
}
