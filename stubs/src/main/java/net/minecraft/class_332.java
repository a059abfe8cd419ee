// Stand-in for Minecraft's DrawContext: records each thing drawn, in screen pixels, so that it can be printed.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public final class class_332 {
    private final List<String> drawn = new ArrayList<>();
    private int offsetX;
    private int offsetY;

    public List<String> drawn() {
        return drawn;
    }

    /** Moves the origin of what is drawn next, as a matrix translation does. */
    public void translate(int x, int y) {
        offsetX += x;
        offsetY += y;
    }

    private void record(String what, int x, int y) {
        drawn.add(what + " at " + (x + offsetX) + "," + (y + offsetY));
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        record(String.format("fill to %d,%d #%08X", x2 + offsetX, y2 + offsetY, color), x1, y1);
    }

    public void method_25290(class_10799 pipeline, class_2960 texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        record("texture " + texture + " " + width + "x" + height, x, y);
    }

    public void method_52706(class_10799 pipeline, class_2960 sprite, int x, int y, int width, int height) {
        record("sprite " + sprite + " " + width + "x" + height, x, y);
    }

    public void method_51427(class_1799 stack, int x, int y) {
        if (!stack.method_7960()) {
            record("item " + stack.method_7909(), x, y);
        }
    }

    /** The count is drawn only when it is not 1. */
    public void method_51431(class_327 textRenderer, class_1799 stack, int x, int y) {
        if (!stack.method_7960() && stack.method_7947() != 1) {
            record("count " + stack.method_7947(), x + 17 - textRenderer.width(Integer.toString(stack.method_7947())), y + 9);
        }
    }

    /** As in the game, the colour is ARGB and text with a zero alpha byte is not drawn. */
    public void method_51433(class_327 textRenderer, String text, int x, int y, int color, boolean shadow) {
        if (color >>> 24 == 0) {
            return;
        }
        record(String.format("text \"%s\" #%06X", text, color & 0xFFFFFF), x, y);
    }

    public void method_51439(class_327 textRenderer, class_2561 text, int x, int y, int color, boolean shadow) {
        method_51433(textRenderer, text.method_10851(), x, y, text.color() == null ? color : color & 0xFF000000 | text.color().rgb(), shadow);
    }

    public void method_27535(class_327 textRenderer, class_2561 text, int x, int y, int color) {
        method_51439(textRenderer, text, x, y, color, true);
    }

    public void method_51446(class_327 textRenderer, class_1799 stack, int x, int y) {
        record("tooltip \"" + stack + "\"", x, y);
    }
}
