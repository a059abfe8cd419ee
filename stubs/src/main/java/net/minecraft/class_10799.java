// Stand-in for Minecraft's RenderPipelines: the pipeline that GUI textures are drawn with.
package net.minecraft;

public record class_10799(String name) {
    public static final class_10799 field_56883 = new class_10799("gui_textured");
}
