// Stand-in for Minecraft's BedBlock: its part and facing properties.
package net.minecraft;

public class class_2244 {
    public static final class_2769<class_2742> field_9967 = new class_2769<>();
    public static final class_2769<class_2350> field_11177 = new class_2769<>();
}
