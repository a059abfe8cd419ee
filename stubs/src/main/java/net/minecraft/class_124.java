// Stand-in for Minecraft's Formatting: the text colours that the mod uses, with their RGB values.
package net.minecraft;

public enum class_124 {
    field_1054("yellow", 0xFFFF55),
    field_1060("green", 0x55FF55),
    field_1061("red", 0xFF5555),
    field_1077("dark_green", 0x00AA00);

    private final String colorName;
    private final int rgb;

    class_124(String colorName, int rgb) {
        this.colorName = colorName;
        this.rgb = rgb;
    }

    public int rgb() {
        return rgb;
    }

    @Override
    public String toString() {
        return colorName;
    }
}
