// Stand-in for Blaze3D's RenderSystem: keeps the shader's fog distances.
package com.mojang.blaze3d.systems;

/**
 * These setters only store the value, without Blaze3D's render-thread check.
 */
public class RenderSystem {
    private static float shaderFogStart;
    private static float shaderFogEnd;

    public static void setShaderFogStart(float start) {
        shaderFogStart = start;
    }

    public static void setShaderFogEnd(float end) {
        shaderFogEnd = end;
    }

    public static float getShaderFogStart() {
        return shaderFogStart;
    }

    public static float getShaderFogEnd() {
        return shaderFogEnd;
    }
}
