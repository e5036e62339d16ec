// Stand-in for Minecraft's RegistryByteBuf, the buffer a payload is coded with; the mod's unit codecs write nothing to it.
package net.minecraft;

public class class_9129 {
}
