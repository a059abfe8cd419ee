// Stand-in for Minecraft's Items: air, the items that the shipped shop data names, and gold ingots and stone for the tests.
package net.minecraft;

public final class class_1802 {
    public static final class_1792 field_8162 = register("air", 64);

    static {
        for (String id : new String[] {"emerald", "iron_ingot", "gold_ingot", "wheat", "wheat_seeds", "bread",
                "carrot", "potato", "pumpkin_pie", "coal", "stone"}) {
            register(id, 64);
        }
        for (String id : new String[] {"iron_sword", "iron_pickaxe", "iron_axe", "iron_helmet",
                "shield", "iron_hoe", "enchanted_book"}) {
            register(id, 1);
        }
    }

    private class_1802() {
    }

    private static class_1792 register(String id, int maxCount) {
        return class_2378.method_10230(class_7923.field_41178, class_2960.method_60656(id), new class_1792(maxCount));
    }
}
