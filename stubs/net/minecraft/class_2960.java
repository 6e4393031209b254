// Stand-in for Minecraft's ResourceLocation: a namespace and a path.
package net.minecraft;

public record class_2960(String namespace, String path) {
    public String method_12832() {
        return path;
    }
}
