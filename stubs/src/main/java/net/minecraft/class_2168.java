// Stand-in for Minecraft's ServerCommandSource: who runs a command, at which permission level, and where its output goes.
package net.minecraft;

import java.util.function.Consumer;
import java.util.function.Supplier;

import org.jetbrains.annotations.Nullable;

public final class class_2168 {
    @Nullable
    private final class_3222 player;
    private final int level;
    private final Consumer<class_2561> output;

    public class_2168(@Nullable class_3222 player, int level, Consumer<class_2561> output) {
        this.player = player;
        this.level = level;
        this.output = output;
    }

    @Nullable
    public class_3222 method_44023() {
        return player;
    }

    public boolean method_9259(int required) {
        return level >= required;
    }

    public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) {
        // broadcastToOps is ignored, unlike Minecraft, which also relays the feedback to other
        // operators.
        output.accept(feedback.get());
    }

    public void method_9213(class_2561 message) {
        output.accept(message.method_27692(class_124.field_1061));
    }
}
