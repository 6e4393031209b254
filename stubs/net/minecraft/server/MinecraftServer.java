// Stand-in for Minecraft's integrated server: an overworld with the player, a nether, the commands and the tick.
package net.minecraft.server;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.List;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1429;
import net.minecraft.class_1588;
import net.minecraft.class_1937;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3730;
import net.minecraft.class_5268;
import net.minecraft.class_5321;
import net.minecraft.class_746;

/**
 * Minecraft's tick does far more. This one only counts down each level's clear-weather time, tries
 * one animal and one monster spawn at the player, then fires the end-tick event.
 */
public class MinecraftServer {
    public final class_3218 overworld;
    public final class_3218 nether = new class_3218(new class_5321<>(new class_2960("minecraft", "the_nether")), "nether_wastes");
    public final class_3222 player;
    public final class_2170 commands = new class_2170();
    public int animalSpawns;
    public int monsterSpawns;

    public MinecraftServer(String biome, class_746 client) {
        overworld = new class_3218(class_1937.field_25179, biome);
        player = new class_3222(client);
        overworld.method_18456().add(player);
    }

    public Iterable<class_3218> method_3738() {
        return List.of(overworld, nether);
    }

    /** Runs a command as the op player. */
    public int runCommand(String command) throws CommandSyntaxException {
        return commands.dispatcher.execute(command, new class_2168(overworld, 4, player.client));
    }

    public void tick() {
        for (class_3218 level : method_3738()) {
            class_5268 data = level.method_8401();
            data.clearWeatherTime = Math.max(0, data.clearWeatherTime - 1);
        }
        class_2338 pos = player.method_24515();
        if (class_1429.method_20663(null, overworld, class_3730.NATURAL, pos, overworld.field_9229)) animalSpawns++;
        if (class_1588.method_20679(overworld, pos, overworld.field_9229)) monsterSpawns++;
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }
}
