// Stand-in for Minecraft's Random, backed by java.util.Random.
package net.minecraft;

public class class_5819 extends java.util.Random {
    public double method_43058() { return nextDouble(); }
    public boolean method_43056() { return nextBoolean(); }
    public float method_43057() { return nextFloat(); }
}
