// Stand-in for Minecraft's ScreenHandlerSlotUpdateS2CPacket; sync id -2 means a slot of the player's inventory.
package net.minecraft;

public record class_2653(int syncId, int revision, int slot, class_1799 stack) implements class_2596 {
}
