// Stand-in for Minecraft's ScreenHandlerType: the registered kind of a screen handler.
package net.minecraft;

public class class_3917<T extends class_1703> {
}
