// Replacement for Fabric API's FabricDataGenerator: the packs a data generation run makes.
package net.fabricmc.fabric.api.datagen.v1;

import java.util.ArrayList;
import java.util.List;

public class FabricDataGenerator {
    public final List<Pack> packs = new ArrayList<>();

    public Pack createPack() {
        Pack pack = new Pack();
        packs.add(pack);
        return pack;
    }

    /** A pack of providers; none can be added here, so a pack writes nothing. */
    public static class Pack {
    }
}
