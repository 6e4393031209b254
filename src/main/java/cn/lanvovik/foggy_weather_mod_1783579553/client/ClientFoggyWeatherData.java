package cn.lanvovik.foggy_weather_mod_1783579553.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * Client-side singleton holding the current fog level.
 * Updated when a FoggyWeatherPacket is received from the server.
 * Accessed by render mixins to modify fog and sky rendering.
 */
@Environment(EnvType.CLIENT)
public final class ClientFoggyWeatherData {

    /**
     * Stays 0 until the first packet arrives, so no fog effects show before the server sends a
     * level.
     */
    private static float fogLevel = 0.0F;

    public static void setFogLevel(float level) {
        fogLevel = level;
    }

    public static float getFogLevel() {
        return fogLevel;
    }
}
