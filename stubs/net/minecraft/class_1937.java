// Stand-in for Minecraft's Level: its key, random source, level data and the one biome it holds.
package net.minecraft;

/**
 * Unlike Minecraft, method_23753 ignores the position and returns the level's single public biome
 * field.
 */
public abstract class class_1937 {
    public static final class_5321<class_1937> field_25179 = new class_5321<>(new class_2960("minecraft", "overworld"));
    public class_5819 field_9229 = new class_5819();
    private final class_5321<class_1937> key;
    private final class_5268 levelData = new class_5268();
    public class_6880<class_1959> biome;

    protected class_1937(class_5321<class_1937> key, String biome) {
        this.key = key;
        this.biome = new class_6880<>(new class_5321<>(new class_2960("minecraft", biome)));
    }

    public class_5321<class_1937> method_27983() {
        return key;
    }

    public class_5268 method_8401() {
        return levelData;
    }

    public class_6880<class_1959> method_23753(class_2338 pos) {
        return biome;
    }
}
