// Replacement for Fabric API's PacketSender: the way back to the sender.
package net.fabricmc.fabric.api.networking.v1;

public interface PacketSender {
}
