// Stand-in for Minecraft's SoundEvents: the four the mod plays.
package net.minecraft;

public class class_3417 {
    public static final class_3414 field_14709 = new class_3414();
    public static final class_3414 field_15152 = new class_3414();
    public static final class_3414 field_14703 = new class_3414();
    public static final class_3414 field_26980 = new class_3414();
}
