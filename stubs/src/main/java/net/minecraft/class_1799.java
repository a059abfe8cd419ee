// Stand-in for Minecraft's ItemStack: an item, a count and data components.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Collectors;

public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799(class_1802.field_8162, 0);
    /** Writes the item id, the count and each component; a count of 0 stands for the empty stack. */
    public static final class_9139<class_9129, class_1799> field_48349 = class_9139.method_56437((buf, stack) -> {
        buf.method_10804(stack.method_7960() ? 0 : stack.count);
        if (stack.method_7960()) {
            return;
        }
        // The item goes as its id string here; Minecraft sends the registry's numeric id and a
        // component patch with counts of added and removed components.
        buf.method_10788(stack.item.toString(), 256);
        buf.method_10804(stack.components.size());
        stack.components.forEach((type, value) -> type.write(buf, value));
    }, buf -> {
        int count = buf.method_10816();
        if (count <= 0) {
            return field_8037;
        }
        String id = buf.method_10800(256);
        class_2960 itemId = class_2960.method_12829(id);
        class_1799 stack = new class_1799(class_7923.field_41178.method_17966(itemId)
                .orElseThrow(() -> new IllegalArgumentException("Unknown item " + id)), count);
        for (int i = buf.method_10816(); i > 0; i--) {
            Map.Entry<class_9331<?>, Object> component = class_9331.read(buf);
            stack.components.put(component.getKey(), component.getValue());
        }
        return stack;
    });

    private final class_1792 item;
    private int count;
    private final Map<class_9331<?>, Object> components = new LinkedHashMap<>();

    public class_1799(class_1792 item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean method_7960() {
        return item == class_1802.field_8162 || count <= 0;
    }

    public class_1792 method_7909() {
        return method_7960() ? class_1802.field_8162 : item;
    }

    public int method_7947() {
        return method_7960() ? 0 : count;
    }

    public void method_7939(int count) {
        this.count = count;
    }

    public void method_7934(int amount) {
        this.count -= amount;
    }

    public int method_7914() {
        // This uses only the item's limit; Minecraft reads the stack's max stack size component,
        // which a stack can override.
        return item.method_7882();
    }

    public boolean method_31574(class_1792 other) {
        return method_7909() == other;
    }

    public class_1799 method_7972() {
        if (method_7960()) {
            return field_8037;
        }
        class_1799 copy = new class_1799(item, count);
        copy.components.putAll(components);
        return copy;
    }

    public <T> T method_58695(class_9331<T> type, T fallback) {
        return components.containsKey(type) ? type.cast(components.get(type)) : fallback;
    }

    public <T> void method_57379(class_9331<T> type, T value) {
        components.put(type, value);
    }

    public static boolean method_31577(class_1799 first, class_1799 second) {
        return first.method_7909() == second.method_7909() && first.components.equals(second.components);
    }

    public static boolean method_7973(class_1799 first, class_1799 second) {
        return first.method_7947() == second.method_7947() && method_31577(first, second);
    }

    @Override
    public String toString() {
        if (method_7960()) {
            return "empty";
        }
        return count + " " + item + (components.isEmpty() ? "" : components.values().stream()
                .map(Object::toString).collect(Collectors.joining(" ", " ", "")));
    }
}
