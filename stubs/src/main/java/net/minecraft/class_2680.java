// Stand-in for Minecraft's BlockState: the state of one block kind.
package net.minecraft;

public final class class_2680 {
    private final class_2248 block;

    class_2680(class_2248 block) {
        this.block = block;
    }

    public class_2248 method_26204() {
        return block;
    }

    public boolean method_27852(class_2248 other) {
        return block == other;
    }

    public boolean method_26164(class_6862<class_2248> tag) {
        // Tags are filled in code, not data packs.
        return tag.contains(block);
    }

    @Override
    public String toString() {
        return block.toString();
    }
}
