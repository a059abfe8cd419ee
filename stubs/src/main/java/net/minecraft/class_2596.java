// Stand-in for Minecraft's Packet: something one side of a connection sends the other.
package net.minecraft;

public interface class_2596 {
}
