// Stand-in for Minecraft's ParticleTypes: the heart and the three others the mod spawns.
package net.minecraft;

public class class_2398 {
    public static final class_2400 field_11201 = new class_2400();
    public static final class_2400 field_11211 = new class_2400();
    public static final class_2400 field_11221 = new class_2400();
    public static final class_2400 field_11204 = new class_2400();
}
