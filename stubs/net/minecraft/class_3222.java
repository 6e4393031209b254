// Stand-in for Minecraft's ServerPlayer: its position and the client at the other end of its connection.
package net.minecraft;

public class class_3222 {
    public final class_746 client;

    public class_3222(class_746 client) {
        this.client = client;
    }

    public class_2338 method_24515() {
        return new class_2338(0, 64, 0);
    }
}
