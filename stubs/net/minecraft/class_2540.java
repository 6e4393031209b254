// Stand-in for Minecraft's FriendlyByteBuf: bytes written, then read back in order.
package net.minecraft;

import java.nio.ByteBuffer;

public class class_2540 {
    private final ByteBuffer bytes = ByteBuffer.allocate(1024);
    private int readerIndex;

    public void writeFloat(float value) {
        bytes.putFloat(value);
    }

    public float readFloat() {
        float value = bytes.slice(readerIndex, bytes.position() - readerIndex).getFloat();
        readerIndex += Float.BYTES;
        return value;
    }
}
