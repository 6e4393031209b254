// Stand-in for Minecraft's Animal: its spawn rule in the stand-in's world, where grass lies from sea level (63) up.
package net.minecraft;

public class class_1429 {
    public static boolean method_20663(class_1299<? extends class_1429> type, class_1936 level, class_3730 spawnType, class_2338 pos, class_5819 random) {
        return pos.y() >= 63;
    }
}
