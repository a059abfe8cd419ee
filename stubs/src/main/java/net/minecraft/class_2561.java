// Stand-in for Minecraft's Text: a literal string with an optional colour.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public final class class_2561 {
    private final String content;
    @Nullable
    private class_124 color;

    private class_2561(String content) {
        this.content = content;
    }

    public static class_2561 method_43470(String content) {
        return new class_2561(content);
    }

    public class_2561 method_27692(class_124 formatting) {
        // Keeps only the last formatting given; Minecraft merges each into the style.
        this.color = formatting;
        return this;
    }

    public String method_10851() {
        return content;
    }

    @Nullable
    public class_124 color() {
        return color;
    }

    @Override
    public String toString() {
        return color == null ? content : content + " [" + color + "]";
    }
}
