// Stand-in for Minecraft's Property: a key under which a block state holds a value.
package net.minecraft;

public class class_2769<T> {
}
