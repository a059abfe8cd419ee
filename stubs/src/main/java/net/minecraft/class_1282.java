// Stand-in for Minecraft's DamageSource: names what killed an entity.
package net.minecraft;

public record class_1282(String name) {
}
