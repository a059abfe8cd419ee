// Stand-in for the Middle-earth mod's blocks: the anvils that a blacksmith works at.
package net.sevenstars.middleearth.block;

import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public final class ModBlocks {
    public static final class_2248 STONE_ANVIL = register("stone_anvil");
    public static final class_2248 TREATED_ANVIL = register("treated_anvil");
    public static final class_2248 DWARVEN_TREATED_ANVIL = register("dwarven_treated_anvil");

    private ModBlocks() {
    }

    private static class_2248 register(String id) {
        return class_2378.method_10230(class_7923.field_41175, class_2960.method_60655("middle-earth", id), new class_2248());
    }
}
