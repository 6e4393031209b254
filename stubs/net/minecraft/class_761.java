// Stand-in for Minecraft's LevelRenderer: whether the sky is drawn.
package net.minecraft;

public class class_761 {
    private boolean method_43788(class_4184 camera) {
        return camera.mobEffectBlocksSky;
    }

    public boolean isSkyHidden(class_4184 camera) {
        return method_43788(camera);
    }
}
