// Stand-in for Minecraft's PlayerInventory: the 36 main slots of a player.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class class_1661 {
    private final List<class_1799> main = new ArrayList<>(Collections.nCopies(36, class_1799.field_8037));

    public List<class_1799> method_67533() {
        return main;
    }

    public class_1799 method_5438(int slot) {
        return main.get(slot);
    }

    public void method_5447(int slot, class_1799 stack) {
        main.set(slot, stack);
    }

    /** Fills matching stacks first, then empty slots; takes what fits from the stack and tells whether all fitted. */
    public boolean method_7394(class_1799 stack) {
        for (class_1799 slot : main) {
            if (!slot.method_7960() && class_1799.method_31577(slot, stack)) {
                int moved = Math.min(stack.method_7947(), slot.method_7914() - slot.method_7947());
                if (moved > 0) {
                    slot.method_7939(slot.method_7947() + moved);
                    stack.method_7934(moved);
                }
            }
        }
        for (int i = 0; i < main.size() && !stack.method_7960(); i++) {
            if (main.get(i).method_7960()) {
                class_1799 placed = stack.method_7972();
                placed.method_7939(Math.min(stack.method_7947(), stack.method_7914()));
                main.set(i, placed);
                stack.method_7934(placed.method_7947());
            }
        }
        return stack.method_7960();
    }

    /** The stand-in saves nothing, so there is nothing to mark. */
    public void method_5431() {
    }

    public class_2653 method_61497(int slot) {
        return new class_2653(-2, 0, slot, main.get(slot).method_7972());
    }
}
