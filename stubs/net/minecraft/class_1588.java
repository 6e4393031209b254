// Stand-in for Minecraft's Monster: dark enough to spawn when a draw from 0 to 7 reaches the night sky's light, 4.
package net.minecraft;

public class class_1588 {
    public static boolean method_20679(class_5425 level, class_2338 pos, class_5819 random) {
        return random.method_43048(8) >= 4;
    }
}
