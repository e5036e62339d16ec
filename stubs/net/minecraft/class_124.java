// Stand-in for Minecraft's Formatting: the colours the tooltip uses.
package net.minecraft;

public enum class_124 { field_1076, field_1080, field_1063, field_1065, field_1075, field_1060 }
