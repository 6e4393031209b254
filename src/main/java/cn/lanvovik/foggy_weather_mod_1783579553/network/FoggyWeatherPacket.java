/*
 * Carries one float fog level as a Fabric packet registered under the fog_level id. The buffer
 * constructor and write must stay symmetric, each handling exactly one float.
 */
package cn.lanvovik.foggy_weather_mod_1783579553.network;

import cn.lanvovik.foggy_weather_mod_1783579553.ExampleMod;

import net.fabricmc.fabric.api.networking.v1.FabricPacket;
import net.fabricmc.fabric.api.networking.v1.PacketType;
import net.minecraft.class_2540;

public record FoggyWeatherPacket(float fogLevel) implements FabricPacket {
    public static final PacketType<FoggyWeatherPacket> TYPE = PacketType.create(
        ExampleMod.id("fog_level"),
        FoggyWeatherPacket::new
    );

    public FoggyWeatherPacket(class_2540 buf) {
        this(buf.readFloat());
    }

    @Override
    public void write(class_2540 buf) {
        // This writes the single float that the buffer constructor reads back.
        buf.writeFloat(fogLevel);
    }

    @Override
    public PacketType<?> getType() {
        return TYPE;
    }
}
