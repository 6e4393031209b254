package cn.lanvovik.foggy_weather_mod_1783579553.client.mixin;

import cn.lanvovik.foggy_weather_mod_1783579553.client.ClientFoggyWeatherData;

import com.mojang.blaze3d.systems.RenderSystem;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_3532;
import net.minecraft.class_4184;
import net.minecraft.class_758;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Modifies the fog rendered in the world based on the current foggy weather level.
 * <p>
 * Two injections:
 * 1. method_3212() - modifies the fog color (called at end of the real method)
 * 2. method_3211() - modifies fog start & end distance (called at end of the real method)
 */
@Environment(EnvType.CLIENT)
@Mixin(class_758.class)
public abstract class FogRendererMixin {

    /**
     * These three statics are blended toward 1.0 one by one.
     */
    @Shadow private static float field_4034;
    @Shadow private static float field_4033;
    @Shadow private static float field_4032;

    @Unique
    private static final float TARGET_VISIBILITY = 6.0F;

    // Inject at the end of method_3212 to blend the fog color toward white
    @Inject(method = "method_3212", at = @At("TAIL"))
    private static void foggy$modifyFogColor(CallbackInfo ci) {
        float fogLevel = ClientFoggyWeatherData.getFogLevel();
        if (fogLevel > 0.01F) {
            // The blend is capped at 0.8, so full fog keeps 20% of each original component, e.g.
            // 0.5 becomes 0.5*0.2 + 0.8 = 0.9.
            float blend = fogLevel * 0.8f;
            field_4034 = field_4034 * (1.0f - blend) + 1.0f * blend;
            field_4033 = field_4033 * (1.0f - blend) + 1.0f * blend;
            field_4032 = field_4032 * (1.0f - blend) + 1.0f * blend;
        }
    }

    // Inject at the end of method_3211 to override fog start/end distance.
    @Inject(method = "method_3211", at = @At("TAIL"))
    private static void foggy$modifyFogDistance(class_4184 camera, class_758.class_4596 fogMode,
            float viewDistance, boolean thickFog, float tickDelta, CallbackInfo ci) {
        float fogLevel = ClientFoggyWeatherData.getFogLevel();
        if (fogLevel > 0.01F) {
            // Interpolates from 64 at no fog to 6 at full fog, e.g. a level of 0.5 gives 35.
            float maxDist = (1.0F - fogLevel) * 64.0F + fogLevel * TARGET_VISIBILITY;
            // Keeps the distance within 6..64 even if a received level lies outside 0..1.
            maxDist = class_3532.method_15363(maxDist, TARGET_VISIBILITY, 64.0F);
            // Fog starts at 10% of the end distance, e.g. 3.5 when the end is 35.
            float startDist = maxDist * 0.1f;
            // Runs after the original method, so these values replace its fog distances. At 0.01
            // or below, those distances are left untouched.
            RenderSystem.setShaderFogStart(startDist);
            RenderSystem.setShaderFogEnd(maxDist);
        }
    }
}
