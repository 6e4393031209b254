// Stand-in for Minecraft's RandomSource, on java.util.Random.
package net.minecraft;

import java.util.Random;

/**
 * Minecraft's RandomSource is an interface; here it is a plain class.
 */
public class class_5819 {
    private final Random random = new Random();

    public int method_43048(int bound) {
        return random.nextInt(bound);
    }

    public float method_43057() {
        return random.nextFloat();
    }
}
