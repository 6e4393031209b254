package cn.lanvovik.foggy_weather_mod_1783579553.client.mixin;

import cn.lanvovik.foggy_weather_mod_1783579553.client.ClientFoggyWeatherData;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_4184;
import net.minecraft.class_761;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Treats the sky as blocked while foggy weather is present.
 * <p>
 * method_43788 reports whether a mob effect blocks the sky; during fog its
 * return value is forced to true.
 */
@Environment(EnvType.CLIENT)
@Mixin(class_761.class)
public abstract class LevelRendererMixin {

    /**
     * Injecting at RETURN sees the original result. It only ever turns false into true and never
     * unblocks a sky that is already blocked.
     */
    @Inject(method = "method_43788", at = @At("RETURN"), cancellable = true)
    private void foggy$doesMobEffectBlockSky(class_4184 camera,
            CallbackInfoReturnable<Boolean> cir) {
        // If the sky is not already blocked and fog is present, report it as blocked
        if (!cir.getReturnValueZ() && ClientFoggyWeatherData.getFogLevel() > 0.01F) {
            cir.setReturnValue(true);
        }
    }
}
