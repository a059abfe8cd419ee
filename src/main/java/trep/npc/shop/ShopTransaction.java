/*
 * Carries out one shop purchase against a player's inventory slots. purchase checks the cost
 * first, then checks room for the output while counting slots that paying would free, and only
 * then changes anything. It snapshots every slot, removes the cost, inserts the output and sends
 * an update for each slot that differs from the snapshot. When player.method_68878() is true, the
 * cost is neither checked nor removed. Costs naming the same item are summed first, so checks and
 * removals work on per-item totals.
 */
package trep.npc.shop;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1661;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

public final class ShopTransaction {
    private ShopTransaction() {
    }

    /**
     * Returns false with a message and no inventory change when the cost or room check fails,
     * otherwise true.
     */
    public static boolean purchase(class_3222 player, ShopItem offer) {
        class_1661 inventory = player.method_31548();
        class_1799 output = offer.getItem().method_7972();
        Map<class_1792, Integer> required = aggregateCosts(offer.getCost());

        if (!player.method_68878() && !canAfford(inventory, required)) {
            player.method_7353(class_2561.method_43470("You cannot afford this trade."), true);
            return false;
        }

        boolean hasCapacity = player.method_68878()
                ? canInsert(inventory, output)
                : canInsertAfterDeduction(inventory, output, required);
        if (!hasCapacity) {
            player.method_7353(class_2561.method_43470("Your inventory is full."), true);
            return false;
        }

        // Taken before deduction, so the later comparison catches slots changed by paying as well
        // as by inserting.
        List<class_1799> previousStacks = inventory.method_67533().stream().map(class_1799::method_7972).toList();
        if (!player.method_68878()) {
            deduct(inventory, required);
        }
        // If method_7394 returns false, the output is handed to player.method_7328 and the
        // purchase still returns true.
        if (!inventory.method_7394(output)) {
            player.method_7328(output, false);
        }
        inventory.method_5431();
        synchronizeChangedSlots(player, inventory, previousStacks);
        return true;
    }

    public static boolean canAfford(class_1661 inventory, List<class_1799> costs) {
        return canAfford(inventory, aggregateCosts(costs));
    }

    private static Map<class_1792, Integer> aggregateCosts(List<class_1799> costs) {
        Map<class_1792, Integer> required = new HashMap<>();
        for (class_1799 cost : costs) {
            // Duplicate items add up: costs of 3 a, 5 a and 1 b give {a=8, b=1}; addExact throws
            // on int overflow, which offers from fromJson (at most 8 entries of 999) cannot reach.
            required.merge(cost.method_7909(), cost.method_7947(), Math::addExact);
        }
        return required;
    }

    private static boolean canAfford(class_1661 inventory, Map<class_1792, Integer> required) {
        Map<class_1792, Integer> remaining = new HashMap<>(required);
        for (class_1799 stack : inventory.method_67533()) {
            if (!stack.method_7960() && remaining.containsKey(stack.method_7909())) {
                remaining.computeIfPresent(stack.method_7909(), (item, count) -> count - stack.method_7947());
            }
        }
        // Each total is lowered by every matching slot; the check passes when no total stays above
        // zero, and an empty cost map passes.
        return remaining.values().stream().allMatch(count -> count <= 0);
    }

    /**
     * Relies on the caller having checked the cost; it takes from slots in list order until each
     * total is met or the slots run out.
     */
    private static void deduct(class_1661 inventory, Map<class_1792, Integer> required) {
        for (Map.Entry<class_1792, Integer> entry : required.entrySet()) {
            int remaining = entry.getValue();
            for (class_1799 stack : inventory.method_67533()) {
                if (remaining == 0) {
                    break;
                }
                if (stack.method_31574(entry.getKey())) {
                    int removed = Math.min(remaining, stack.method_7947());
                    stack.method_7934(removed);
                    remaining -= removed;
                }
            }
        }
    }

    private static boolean canInsert(class_1661 inventory, class_1799 output) {
        int capacity = 0;
        for (class_1799 stack : inventory.method_67533()) {
            if (stack.method_7960()) {
                // Example: for an output of 10, a matching slot holding 60 with a limit of 64 adds
                // 4, and an empty slot then adds the output's method_7914(), so the sum reaches 10
                // and the method returns early.
                capacity += output.method_7914();
            } else if (class_1799.method_31577(stack, output)) {
                capacity += Math.max(0, stack.method_7914() - stack.method_7947());
            }
            if (capacity >= output.method_7947()) {
                return true;
            }
        }
        return false;
    }

    // Counts free space as if the cost had already been taken from the inventory
    private static boolean canInsertAfterDeduction(class_1661 inventory, class_1799 output,
            Map<class_1792, Integer> required) {
        Map<class_1792, Integer> remainingCosts = new HashMap<>(required);
        int capacity = 0;
        for (class_1799 stack : inventory.method_67533()) {
            // Removal is simulated in slot order, as deduct takes it, so the same slots are
            // treated as freed.
            int simulatedCount = stack.method_7947();
            Integer remainingCost = remainingCosts.get(stack.method_7909());
            if (remainingCost != null && remainingCost > 0) {
                int removed = Math.min(remainingCost, simulatedCount);
                simulatedCount -= removed;
                remainingCosts.put(stack.method_7909(), remainingCost - removed);
            }
            // A slot emptied by payment counts as free: with a full inventory, a cost of exactly 5
            // items taken from one slot makes room for the output there.
            if (simulatedCount == 0) {
                capacity += output.method_7914();
            } else if (class_1799.method_31577(stack, output)) {
                capacity += Math.max(0, stack.method_7914() - simulatedCount);
            }
            if (capacity >= output.method_7947()) {
                return true;
            }
        }
        return false;
    }

    private static void synchronizeChangedSlots(class_3222 player, class_1661 inventory,
            List<class_1799> previousStacks) {
        List<class_1799> currentStacks = inventory.method_67533();
        for (int slot = 0; slot < currentStacks.size(); slot++) {
            // Slots are matched by index, so previousStacks must be a snapshot of this same
            // inventory's list.
            if (!class_1799.method_7973(previousStacks.get(slot), currentStacks.get(slot))) {
                player.field_13987.method_14364(inventory.method_61497(slot));
            }
        }
    }
}
