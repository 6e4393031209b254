// Stand-in for Minecraft's CommandSourceStack: who runs a command, at what permission level, in which level.
package net.minecraft;

import java.util.function.Supplier;

public record class_2168(class_3218 level, int permissionLevel, class_746 client) {
    public boolean method_9259(int level) {
        return permissionLevel >= level;
    }

    public class_3218 method_9225() {
        return level;
    }

    public void method_9226(Supplier<class_2561> message, boolean broadcastToOps) {
        client.method_7353(message.get(), false);
    }
}
