/*
 * Adds foggy weather to the server side of the game. The server tick hook hands each tick to
 * FoggyWeatherManager. A "foggy" subcommand is attached under the existing weather command. Both
 * of its branches force full fog on the command source's level and send the same translatable
 * feedback. They differ only in the fog duration and the returned result.
 */
package cn.lanvovik.foggy_weather_mod_1783579553;

import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.tree.CommandNode;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2245;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Main server-side mod initializer.
 * Registers the server tick handler and the /weather foggy command.
 */
public class ExampleMod implements ModInitializer {
    /**
     * Serves as both the logger name and the namespace for id().
     */
    public static final String MOD_ID = "foggy_weather_mod_1783579553";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        // Runs after every server tick, so the manager advances its fog state once per tick.
        ServerTickEvents.END_SERVER_TICK.register(FoggyWeatherManager::tick);

        // Use CommandRegistrationCallback so we can register subcommands on the
        // existing vanilla /weather node instead of replacing it.
        CommandRegistrationCallback.EVENT.register(
                (dispatcher, registryAccess, environment) -> {
                    // Retrieve the vanilla /weather node
                    CommandNode<class_2168> weatherNode = dispatcher.getRoot().getChild("weather");
                    // Without a registered weather node the subcommand is silently skipped;
                    // addChild keeps vanilla's existing children intact.
                    if (weatherNode == null) return; // Shouldn't happen, but safety check

                    weatherNode.addChild(
                        class_2170.method_9247("foggy")
                            .requires(source -> source.method_9259(2))
                            .executes(ctx -> {
                                class_3218 level = ctx.getSource().method_9225();
                                // A value of -1 is not positive, so forceStartFoggy falls back to
                                // its random fog duration.
                                FoggyWeatherManager.forceStartFoggy(level, -1);
                                ctx.getSource().method_9226(
                                        () -> class_2561.method_43471("commands.weather.set.foggy"),
                                        true
                                );
                                // Brigadier treats this as the command's result value.
                                return 1;
                            })
                            .then(class_2170.method_9244("duration", class_2245.method_48287(1))
                                .executes(ctx -> {
                                    // Passed straight through as ticks, so 600 keeps full fog for
                                    // 600 manager ticks before the fade-out begins.
                                    int duration = IntegerArgumentType.getInteger(ctx, "duration");
                                    class_3218 level = ctx.getSource().method_9225();
                                    FoggyWeatherManager.forceStartFoggy(level, duration);
                                    ctx.getSource().method_9226(
                                            () -> class_2561.method_43471("commands.weather.set.foggy"),
                                            true
                                    );
                                    // The result equals the requested ticks, e.g. 600 for a
                                    // duration of 600.
                                    return duration;
                                }))
                            .build()
                    );
                });
    }

    /**
     * Utility to create a ResourceLocation in this mod's namespace.
     */
    public static class_2960 id(String path) {
        // Builds an identifier in this mod's namespace from the given path.
        return new class_2960(MOD_ID, path);
    }
}
