/*
 * Appends a fog check to the return of the animal spawn-rule method method_20663. When that method
 * has already allowed a spawn on a class_3218 level whose fog is above 0.3, a random roll from the
 * level's field_9229 can overturn the result to false. Thicker fog vetoes more spawns.
 */
package cn.lanvovik.foggy_weather_mod_1783579553.mixin;

import cn.lanvovik.foggy_weather_mod_1783579553.FoggyWeatherManager;

import net.minecraft.class_1299;
import net.minecraft.class_1429;
import net.minecraft.class_1936;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3730;
import net.minecraft.class_5819;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1429.class)
public abstract class AnimalMixin {
    @Inject(method = "method_20663", at = @At("RETURN"), cancellable = true)
    private static void foggy$checkAnimalSpawnRules(class_1299<? extends class_1429> entityType, class_1936 levelAccessor, class_3730 mobSpawnType, class_2338 blockPos, class_5819 randomSource, CallbackInfoReturnable<Boolean> cir) {
        // Only a true result is reconsidered, so fog never turns a refused spawn into an allowed
        // one.
        if (!cir.getReturnValueZ()) return;
        // The fog level is read per class_3218, so any other accessor keeps the original answer.
        if (!(levelAccessor instanceof class_3218 serverLevel)) return;

        float fogLevel = FoggyWeatherManager.getFogLevel(serverLevel);
        if (fogLevel > 0.3f) {
            // Spawn chance check: 雾气越浓，刷怪概率越低
            float chance = serverLevel.field_9229.method_43057();
            // The threshold is fogLevel * 0.6. At fog 0.5 it is 0.3, so a roll of 0.2 blocks the
            // spawn and 0.4 keeps it. Fog at or below 0.3 skips the roll.
            if (chance < fogLevel * 0.6f) {
                cir.setReturnValue(false);
            }
        }
    }
}
