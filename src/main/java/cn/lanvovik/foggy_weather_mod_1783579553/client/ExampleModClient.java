package cn.lanvovik.foggy_weather_mod_1783579553.client;

import cn.lanvovik.foggy_weather_mod_1783579553.network.FoggyWeatherPacket;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2561;

/**
 * Client-side initializer.
 * Registers the FoggyWeatherPacket receiver so clients know when fog is active.
 * Also triggers an actionbar message when fog fades away.
 */
@Environment(EnvType.CLIENT)
public class ExampleModClient implements ClientModInitializer {

    private static float previousFogLevel;
    private static boolean receivedFirstPacket;

    @Override
    public void onInitializeClient() {
        ClientPlayNetworking.registerGlobalReceiver(
                FoggyWeatherPacket.TYPE,
                (packet, player, sender) -> {
                    // The 0.01 threshold matches the render mixins, so "ended" shows when their
                    // effects stop.
                    float newLevel = packet.fogLevel();
                    // The first packet only sets the baseline, so it never shows
                    // an "ended" message. Only detect transitions on later packets.
                    if (receivedFirstPacket && previousFogLevel > 0.01F && newLevel <= 0.01F) {
                        // Without a player the message is skipped, but the baseline below is still
                        // updated.
                        if (player != null) {
                            player.method_7353(
                                    class_2561.method_43471("weather.foggy_weather_mod.foggy.end"),
                                    true
                            );
                        }
                    }
                    // The stored level is updated on every packet, whether or not a message was
                    // shown.
                    ClientFoggyWeatherData.setFogLevel(newLevel);
                    previousFogLevel = newLevel;
                    // Set after the check, so the very first packet never counts as a transition.
                    receivedFirstPacket = true;
                }
        );
    }
}
