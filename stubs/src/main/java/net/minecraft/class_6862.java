// Stand-in for Minecraft's TagKey: a named set of registry values.
package net.minecraft;

import java.util.HashSet;
import java.util.Set;

public final class class_6862<T> {
    private final class_2960 id;
    private final Set<T> values = new HashSet<>();

    public class_6862(class_2960 id) {
        this.id = id;
    }

    /**
     * The game's TagKey holds no values; its members come from the tags that data packs load.
     */
    public void add(T value) {
        values.add(value);
    }

    public boolean contains(T value) {
        return values.contains(value);
    }

    @Override
    public String toString() {
        return "#" + id;
    }
}
