// Stand-in for Minecraft's FogRenderer: the level's fog colour, and the fog set-up handed to RenderSystem.
package net.minecraft;

import com.mojang.blaze3d.systems.RenderSystem;

/**
 * Unlike Minecraft's, the fog colour is fixed and method_3211 sets distances from the view
 * distance alone.
 */
public class class_758 {
    private static float field_4034;
    private static float field_4033;
    private static float field_4032;

    public static void method_3212() {
        field_4034 = 0.5F;
        field_4033 = 0.6F;
        field_4032 = 0.7F;
    }

    public static void method_3211(class_4184 camera, class_4596 fogMode, float viewDistance, boolean thickFog, float tickDelta) {
        RenderSystem.setShaderFogStart(viewDistance * 0.9F);
        RenderSystem.setShaderFogEnd(viewDistance);
    }

    public static float[] fogColor() {
        return new float[] {field_4034, field_4033, field_4032};
    }

    public enum class_4596 {
        FOG_TERRAIN
    }
}
