// Stand-in for Minecraft's CloseScreenS2CPacket.
package net.minecraft;

public record class_2645(int syncId) implements class_2596 {
}
