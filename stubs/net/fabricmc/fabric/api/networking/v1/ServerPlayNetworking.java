// Replacement for Fabric API's ServerPlayNetworking: writes a packet into bytes down the player's connection.
package net.fabricmc.fabric.api.networking.v1;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_3222;

public final class ServerPlayNetworking {
    public static void send(class_3222 player, FabricPacket packet) {
        class_2540 buf = new class_2540();
        packet.write(buf);
        ClientPlayNetworking.receive(packet.getType().id(), buf, player.client);
    }
}
