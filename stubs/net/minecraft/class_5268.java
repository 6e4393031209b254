// Stand-in for Minecraft's ServerLevelData: the clear-weather time.
package net.minecraft;

public class class_5268 {
    public int clearWeatherTime;

    public int method_155() {
        return clearWeatherTime;
    }
}
