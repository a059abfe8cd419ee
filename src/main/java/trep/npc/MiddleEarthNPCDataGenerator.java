/*
 * Registers a Fabric data generation entrypoint whose callback is empty, so it adds no data
 * providers to the generator.
 */
package trep.npc;

import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;

/**
 * Data Generator for Middle Earth NPC Addon
 */
public class MiddleEarthNPCDataGenerator implements DataGeneratorEntrypoint {

    @Override
    public void onInitializeDataGenerator(FabricDataGenerator fabricDataGenerator) {
    }
}
