// Stand-in for Minecraft's ServerLevel: a level with its players.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_3218 extends class_1937 implements class_5425 {
    private final List<class_3222> players = new ArrayList<>();

    public class_3218(class_5321<class_1937> key, String biome) {
        super(key, biome);
    }

    public List<class_3222> method_18456() {
        return players;
    }
}
