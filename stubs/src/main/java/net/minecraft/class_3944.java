// Stand-in for Minecraft's OpenScreenS2CPacket, carrying the extended opening data as written bytes.
package net.minecraft;

public record class_3944(int syncId, class_3917<?> type, class_2561 name, byte[] data) implements class_2596 {
}
