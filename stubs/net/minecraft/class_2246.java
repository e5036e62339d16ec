// Stand-in for Minecraft's Blocks: the blocks the mod reads and places, and stone for a floor.
package net.minecraft;

/**
 * Each block is built with a fixed solid flag, which method_26212 of its states returns as-is,
 * whereas Minecraft decides solidity from the state and its collision shape.
 */
public class class_2246 {
    public static final class_2248 field_10124 = new class_2248("air", false);
    public static final class_2248 field_10340 = new class_2248("stone", true);
    public static final class_2248 field_31037 = new class_2248("light", false);
    public static final class_2248 field_10183 = new class_2248("cake", false);
    public static final class_2248 field_10107 = new class_2248("white", true);
    public static final class_2248 field_10434 = new class_2248("pink", true);
    public static final class_2248 field_10058 = new class_2248("red", true);
    public static final class_2248 field_10123 = new class_2248("brown", true);
    public static final class_2248 field_10590 = new class_2248("light brown", true);
    public static final class_2248 field_10336 = new class_2248("lamp", true);
    public static final class_2248 field_10120 = new class_2248("bed", false);
    public static final class_2248 field_9980 = new class_2248("crafting table", true);
    public static final class_2248 field_10181 = new class_2248("furnace", true);
    public static final class_2248 field_10034 = new class_2248("chest", false);
}
