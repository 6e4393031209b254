// Stand-in for Minecraft's LevelAccessor.
package net.minecraft;

public interface class_1936 {
}
