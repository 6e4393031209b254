/*
 * Registers a data-generation entrypoint whose only action is creating one pack; no providers are
 * added to it.
 */
package cn.lanvovik.foggy_weather_mod_1783579553.datagen;

import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;

public class ModDataGenerator implements DataGeneratorEntrypoint {
    @Override
    public void onInitializeDataGenerator(FabricDataGenerator generator) {
        generator.createPack();
    }
}
