/*
 * Applies the same fog veto as the animal spawn rules to the monster darkness check. After the
 * original method returns true on a class_3218 level, fog above 0.3 triggers one random roll. That
 * roll can flip the result to false, so monsters spawn less often in dense fog.
 */
package cn.lanvovik.foggy_weather_mod_1783579553.mixin;

import cn.lanvovik.foggy_weather_mod_1783579553.FoggyWeatherManager;

import net.minecraft.class_1588;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_5425;
import net.minecraft.class_5819;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1588.class)
public abstract class MonsterMixin {
    // Monster.isDarkEnoughToSpawn(ServerLevelAccessor, BlockPos, RandomSource)
    @Inject(method = "method_20679", at = @At("RETURN"), cancellable = true)
    private static void foggy$isDarkEnoughToSpawn(class_5425 serverLevelAccessor, class_2338 blockPos, class_5819 randomSource, CallbackInfoReturnable<Boolean> cir) {
        if (!cir.getReturnValueZ()) return; // 已经被原逻辑判定不能生成

        // Accessors that are not class_3218 keep the original answer, because the fog level is
        // looked up per class_3218.
        if (!(serverLevelAccessor instanceof class_3218 serverLevel)) return;

        float fogLevel = FoggyWeatherManager.getFogLevel(serverLevel);
        // 高浓度雾：怪物刷怪条件变化
        // 这里简单示例：如果雾很重，略提高刷怪难度（通过提高随机阈值）
        if (fogLevel > 0.3f) {
            // 随机通过刷怪检查：雾越浓，越不容易刷怪
            float chance = serverLevel.field_9229.method_43057();
            // 雾浓度越高，chance 阈值越大，更难通过随机检查
            if (chance < fogLevel * 0.6f) {
                // Example: at fog 0.8 the threshold is 0.48, so a roll of 0.3 blocks the spawn and
                // 0.6 keeps it. Since fog is not capped here, fog of about 1.67 or more gives a
                // threshold of 1.0 or higher.
                cir.setReturnValue(false);
            }
        }
    }
}
