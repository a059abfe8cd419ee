// Stand-in for Minecraft's TextRenderer: measures text at six pixels a character.
package net.minecraft;

public final class class_327 {

    public int method_27525(class_2561 text) {
        return width(text.method_10851());
    }

    int width(String text) {
        return text.length() * 6;
    }
}
