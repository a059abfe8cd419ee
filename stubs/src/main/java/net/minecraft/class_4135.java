// Stand-in for Minecraft's PrioritizedGoal: a goal in a selector, with its priority and whether it runs.
package net.minecraft;

public final class class_4135 {
    private final int priority;
    private final class_1352 goal;
    boolean running;

    class_4135(int priority, class_1352 goal) {
        this.priority = priority;
        this.goal = goal;
    }

    public class_1352 method_19058() {
        return goal;
    }

    public int method_19057() {
        return priority;
    }
}
