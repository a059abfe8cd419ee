// Stand-in for Minecraft's GoalSelector: starts, ticks and stops its goals; a goal starts when no running goal holds its controls.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class class_1355 {
    private final List<class_4135> goals = new ArrayList<>();

    public void method_6277(int priority, class_1352 goal) {
        goals.add(new class_4135(priority, goal));
        goals.sort(Comparator.comparingInt(class_4135::method_19057));
    }

    public List<class_4135> method_35115() {
        return Collections.unmodifiableList(goals);
    }

    public void method_6275() {
        for (class_4135 entry : goals) {
            if (entry.running && !entry.method_19058().method_6266()) {
                entry.running = false;
                entry.method_19058().method_6270();
            }
        }
        for (class_4135 entry : goals) {
            // A running lower-priority goal is never displaced here; Minecraft lets a
            // higher-priority goal take over its controls when that goal can stop.
            if (!entry.running && controlsFree(entry) && entry.method_19058().method_6264()) {
                entry.running = true;
                entry.method_19058().method_6269();
            }
        }
        for (class_4135 entry : goals) {
            if (entry.running) {
                entry.method_19058().method_6268();
            }
        }
    }

    private boolean controlsFree(class_4135 candidate) {
        return goals.stream().noneMatch(entry -> entry.running
                && !Collections.disjoint(entry.method_19058().method_6271(), candidate.method_19058().method_6271()));
    }
}
