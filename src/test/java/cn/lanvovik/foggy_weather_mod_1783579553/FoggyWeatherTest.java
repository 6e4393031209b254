/*
 * Drives the mod end to end through Game: commands go through the server's dispatcher as the op
 * player, and fog changes only when the server ticks. Checks read the overworld's fog level from
 * FoggyWeatherManager or the client's copy from ClientFoggyWeatherData. Randomness is pinned by
 * replacing a level's field_9229 with a source from draws, so rolls and durations come out the
 * same on every run. Because fogAfter ticks before it reads, the tick counts within one test add
 * up along a single timeline.
 */
package cn.lanvovik.foggy_weather_mod_1783579553;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cn.lanvovik.foggy_weather_mod_1783579553.client.ClientFoggyWeatherData;
import cn.lanvovik.foggy_weather_mod_1783579553.client.ExampleModClient;
import cn.lanvovik.foggy_weather_mod_1783579553.datagen.ModDataGenerator;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.List;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.minecraft.class_1429;
import net.minecraft.class_1588;
import net.minecraft.class_2168;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3730;
import net.minecraft.class_5819;
import net.minecraft.class_6880;
import org.junit.jupiter.api.Test;
import standin.Game;

/** Runs the mod as the stand-in loader joins it: commands as the player, ticks through the server. */
class FoggyWeatherTest {
    /**
     * With no fog the colour is class_758's fixed 0.5, 0.6, 0.7. With a view distance of 192, the
     * fog starts at 0.9 × 192 = 172.8.
     */
    private static final String CLEAR_FRAME = "fog colour 0.50 0.60 0.70, fog from 172.8 to 192.0, sky shown";
    private final Game game = new Game("plains");
    private final class_3218 overworld = game.server.overworld;

    /** A random source that always draws the float f, and the int i or the highest below the bound. */
    private static class_5819 draws(float f, int i) {
        return new class_5819() {
            @Override
            public float method_43057() {
                return f;
            }

            @Override
            public int method_43048(int bound) {
                // Capping at bound - 1 keeps the result in range, so draws(f, Integer.MAX_VALUE)
                // gives the top value of any bound, for example 7 for a bound of 8.
                return Math.min(i, bound - 1);
            }
        };
    }

    private float fogAfter(int ticks) {
        // Ticks first and reads afterwards, so fogAfter(100) followed by fogAfter(199) reads the
        // level at tick 299.
        for (int i = 0; i < ticks; i++) game.server.tick();
        return FoggyWeatherManager.getFogLevel(overworld);
    }

    @Test
    void loaderFindsEntrypointsAndTexts() {
        assertTrue(Game.entrypoints("main", ModInitializer.class).get(0) instanceof ExampleMod);
        assertTrue(Game.entrypoints("client", ClientModInitializer.class).get(0) instanceof ExampleModClient);
        assertTrue(Game.entrypoints("fabric-datagen", DataGeneratorEntrypoint.class).get(0) instanceof ModDataGenerator);
        // getString returns an unknown key as itself, so this shows that the mod's translation was
        // found.
        assertEquals("The fog has lifted", class_2561.method_43471("weather.foggy_weather_mod.foggy.end").getString());
    }

    @Test
    void weatherFoggyStartsFullFogForARandomDuration() throws CommandSyntaxException {
        overworld.field_9229 = draws(0.5F, Integer.MAX_VALUE);
        assertEquals(1, game.server.runCommand("weather foggy"));
        assertEquals(List.of("[chat] Set the weather to foggy"), game.client.shown);
        assertEquals(1.0F, FoggyWeatherManager.getFogLevel(overworld));
        assertEquals(1.0F, fogAfter(1));
        assertEquals(1.0F, ClientFoggyWeatherData.getFogLevel());
        // With the int draw at its top, fog holds at 1.0 for 1 + 7198 = 7199 ticks and starts to
        // fade on the 7200th.
        assertEquals(1.0F, fogAfter(7198));
        assertTrue(fogAfter(1) < 1.0F);
    }

    @Test
    void weatherFoggyDurationThenFadeAndRefusals() throws CommandSyntaxException {
        assertEquals(100, game.server.runCommand("weather foggy 100"));
        // Fog holds for exactly the 100 given ticks and then fades over 200: it is still above 0
        // at tick 299 and reaches 0 at tick 300.
        assertEquals(1.0F, fogAfter(100));
        assertTrue(fogAfter(199) > 0.0F);
        assertEquals(0.0F, fogAfter(1));
        assertThrows(CommandSyntaxException.class, () -> game.server.runCommand("weather foggy 0"));
        // Permission level 1 is below the 2 that the weather node requires, so the dispatcher
        // finds no child to run.
        assertThrows(CommandSyntaxException.class, () -> game.server.commands.dispatcher.execute("weather foggy", new class_2168(overworld, 1, game.client)));
        assertEquals(6000, game.server.runCommand("weather clear"));
    }

    @Test
    void naturalCycleInTheOverworldOnly() {
        overworld.field_9229 = game.server.nether.field_9229 = draws(0.04F, Integer.MAX_VALUE);
        assertEquals(0.0F, fogAfter(6000));
        // The first wait is 6000 ticks, and fog then rises by 1/200 per tick. So one tick in it
        // reads 0.005, and it reaches 1.0 after 200 ticks.
        assertEquals(0.005F, fogAfter(1));
        assertEquals(1.0F, fogAfter(199));
        assertEquals(1.0F, fogAfter(7199));
        assertTrue(fogAfter(199) > 0.0F);
        assertEquals(0.0F, fogAfter(1));
        assertEquals(0.0F, fogAfter(11999));
        assertTrue(fogAfter(1) > 0.0F);
        assertEquals(0.0F, FoggyWeatherManager.getFogLevel(game.server.nether));
    }

    @Test
    void failedRollWaitsAFullNewDelay() {
        // Float 0.05 makes the roll at tick 6000 fail. From then on, 0.0 would pass, yet fog still
        // waits a full 6000 more ticks with int draw 0.
        overworld.field_9229 = draws(0.05F, 0);
        fogAfter(6000);
        overworld.field_9229 = draws(0.0F, 0);
        assertEquals(0.0F, fogAfter(6000));
        assertTrue(fogAfter(1) > 0.0F);
    }

    @Test
    void excludedBiomeFadesFogAndStopsRolls() throws CommandSyntaxException {
        game.server.runCommand("weather foggy");
        overworld.biome = new class_6880<>(null);
        assertEquals(1.0F, fogAfter(2));
        overworld.biome = new class_3218(null, "wooded_badlands").biome;
        fogAfter(1);
        assertTrue(fogAfter(1) < 1.0F);
        // Rolls would pass with a 0.0 float, yet after 6300 ticks in this biome the fog has faded
        // to 0 and no new fog has begun.
        overworld.field_9229 = draws(0.0F, 0);
        assertEquals(0.0F, fogAfter(6300));
    }

    @Test
    void clearWeatherEndsFogButNotTheIdleWait() throws CommandSyntaxException {
        overworld.field_9229 = draws(0.0F, 0);
        fogAfter(3000);
        game.server.runCommand("weather clear");
        assertEquals(0.0F, fogAfter(3000));
        // The clear time set at tick 3000 still has 2800 ticks left at tick 6200, yet the wait
        // ended at 6000 and fog has risen to 1.0.
        assertEquals(1.0F, fogAfter(200));
        game.server.runCommand("weather clear");
        assertTrue(fogAfter(2) < 1.0F);
    }

    @Test
    void syncSendsAtMostEvery40Ticks() throws CommandSyntaxException {
        game.server.runCommand("weather foggy 1");
        fogAfter(40);
        // The client still holds the earlier 1.0 although the level has been fading since tick 2.
        // One tick later the client matches the level, because sends come 40 ticks apart.
        assertEquals(1.0F, ClientFoggyWeatherData.getFogLevel());
        assertEquals(fogAfter(1), ClientFoggyWeatherData.getFogLevel());
        overworld.method_18456().clear();
        game.server.runCommand("weather foggy");
        fogAfter(1);
        overworld.method_18456().add(game.server.player);
        fogAfter(40);
        assertEquals(1.0F, ClientFoggyWeatherData.getFogLevel());
    }

    @Test
    void clientShowsFogEndedOnceAndOnlyAfterFog() throws CommandSyntaxException {
        game.server.runCommand("weather foggy 1");
        fogAfter(400);
        assertEquals(0.0F, ClientFoggyWeatherData.getFogLevel());
        assertEquals(List.of("[chat] Set the weather to foggy", "[action bar] The fog has lifted"), game.client.shown);
        Game next = new Game("plains");
        for (int i = 0; i < 40; i++) next.server.tick();
        assertEquals(List.of(), next.client.shown);
    }

    @Test
    void frameWhitensAndShortensFogAndHidesSky() {
        ClientFoggyWeatherData.setFogLevel(1.0F);
        assertEquals("fog colour 0.90 0.92 0.94, fog from 0.6 to 6.0, sky hidden", game.frame());
        ClientFoggyWeatherData.setFogLevel(0.5F);
        // Each colour part sits halfway between its clear value and its full-fog value, for
        // example (0.5 + 0.9) / 2 = 0.70.
        assertEquals("fog colour 0.70 0.76 0.82, fog from 3.5 to 35.0, sky hidden", game.frame());
        ClientFoggyWeatherData.setFogLevel(1.5F);
        assertTrue(game.frame().contains("fog from 0.6 to 6.0"));
        ClientFoggyWeatherData.setFogLevel(0.01F);
        assertEquals(CLEAR_FRAME, game.frame());
        game.camera.mobEffectBlocksSky = true;
        assertEquals(CLEAR_FRAME.replace("shown", "hidden"), game.frame());
    }

    private boolean animalSpawns(int y) {
        return class_1429.method_20663(null, overworld, class_3730.NATURAL, new class_2338(0, y, 0), overworld.field_9229);
    }

    private boolean monsterSpawns(float draw, int darkness) {
        overworld.field_9229 = draws(draw, darkness);
        return class_1588.method_20679(overworld, new class_2338(0, 64, 0), overworld.field_9229);
    }

    @Test
    void fogAbove03VetoesAllowedAnimalSpawns() throws CommandSyntaxException {
        game.server.runCommand("weather foggy 1");
        // One tick of fog followed by 149 ticks of fading leaves 1 - 149/200 ≈ 0.255, below 0.3,
        // so the spawn that class_1429 allows goes ahead.
        fogAfter(150);
        overworld.field_9229 = draws(0.0F, 0);
        assertTrue(animalSpawns(64));
        game.server.runCommand("weather foggy");
        // Under full fog, float draw 0.0 vetoes the spawn and 0.6 lets it through. Fog never turns
        // the refusal at y 0 into a spawn.
        assertFalse(animalSpawns(64));
        overworld.field_9229 = draws(0.6F, 0);
        assertTrue(animalSpawns(64));
        assertFalse(animalSpawns(0));
    }

    @Test
    void fogVetoesAllowedMonsterSpawns() throws CommandSyntaxException {
        game.server.runCommand("weather foggy");
        // At full fog, 0.59 is vetoed and 0.6 passes. Int draw 0 is already refused by
        // class_1588's rule.
        assertFalse(monsterSpawns(0.59F, 7));
        assertTrue(monsterSpawns(0.6F, 7));
        assertFalse(monsterSpawns(0.6F, 0));
    }

    @Test
    void dataGenerationMakesOneEmptyPack() {
        assertEquals("data generation: 1 pack(s), no file written", Game.generateData());
    }
}
