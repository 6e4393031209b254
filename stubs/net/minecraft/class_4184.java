// Stand-in for Minecraft's Camera: whether a mob effect of its entity blocks the sky.
package net.minecraft;

public class class_4184 {
    public boolean mobEffectBlocksSky;
}
