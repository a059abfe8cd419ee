// Stand-in for Fabric API's FabricDataGenerator: collects the data providers that a data generation run would run.
package net.fabricmc.fabric.api.datagen.v1;

import java.util.ArrayList;
import java.util.List;

public final class FabricDataGenerator {
    private final List<Object> providers = new ArrayList<>();

    public List<Object> providers() {
        return providers;
    }
}
