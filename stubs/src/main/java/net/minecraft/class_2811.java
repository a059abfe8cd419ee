// Stand-in for Minecraft's ButtonClickC2SPacket: a click on a screen button, sent to the server.
package net.minecraft;

public record class_2811(int syncId, int buttonId) implements class_2596 {
}
