// Replacement for Fabric API's ClientPlayNetworking: reads each packet that arrives with its id's reader.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import net.fabricmc.fabric.api.networking.v1.FabricPacket;
import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.fabric.api.networking.v1.PacketType;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_746;

public final class ClientPlayNetworking {
    private static final Map<class_2960, BiConsumer<class_2540, class_746>> RECEIVERS = new HashMap<>();

    public static <T extends FabricPacket> void registerGlobalReceiver(PacketType<T> type, PlayPacketHandler<T> handler) {
        RECEIVERS.put(type.id(), (buf, player) -> handler.receive(type.reader().apply(buf), player, new PacketSender() { }));
    }

    /** The client's end of the connection: a packet of this id arrives as bytes. */
    public static void receive(class_2960 id, class_2540 buf, class_746 player) {
        RECEIVERS.get(id).accept(buf, player);
    }

    public interface PlayPacketHandler<T extends FabricPacket> {
        void receive(T packet, class_746 player, PacketSender responseSender);
    }
}
