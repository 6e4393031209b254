// Stand-in for Fabric Loader and the game it starts: the mod's entrypoints, an integrated server with its client, and the console.
package standin;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.minecraft.class_2561;
import net.minecraft.class_4184;
import net.minecraft.class_746;
import net.minecraft.class_758;
import net.minecraft.class_761;
import net.minecraft.server.MinecraftServer;

public final class Game {
    private static final String END_OF_INPUT = "\0";

    private static final Map<String, Object> MOD = Agent.json("fabric.mod.json");

    static {
        class_2561.LANGUAGE.putAll((Map) Agent.json("assets/" + MOD.get("id") + "/lang/en_us.json"));
        entrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
        entrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
    }

    public final class_746 client = new class_746();
    public final class_4184 camera = new class_4184();
    public final MinecraftServer server;
    private final class_761 levelRenderer = new class_761();

    /** Starts the integrated server, its player standing in the biome of that path. */
    public Game(String biome) {
        server = new MinecraftServer(biome, client);
    }

    /** Renders the client's frame and tells what it shows: fog colour, fog start and end, sky. */
    public String frame() {
        class_758.method_3212();
        class_758.method_3211(camera, class_758.class_4596.FOG_TERRAIN, 192.0F, false, 0.0F);
        float[] colour = class_758.fogColor();
        return String.format(Locale.ROOT, "fog colour %.2f %.2f %.2f, fog from %.1f to %.1f, sky %s",
                colour[0], colour[1], colour[2], RenderSystem.getShaderFogStart(), RenderSystem.getShaderFogEnd(),
                levelRenderer.isSkyHidden(camera) ? "hidden" : "shown");
    }

    /** The mod's entrypoints of that key in fabric.mod.json. */
    public static <T> List<T> entrypoints(String key, Class<T> type) {
        List<T> entrypoints = new ArrayList<>();
        // Each entry is taken as a plain class name and built with its no-argument constructor;
        // Fabric Loader also accepts entries written as objects with a value and an adapter, which
        // this String cast rejects.
        for (Object name : ((Map<String, List<?>>) MOD.get("entrypoints")).get(key)) {
            try {
                entrypoints.add(type.cast(Class.forName((String) name).getDeclaredConstructor().newInstance()));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("entrypoint " + name, e);
            }
        }
        return entrypoints;
    }

    /** A data generation run: the fabric-datagen entrypoints make their packs; no pack here holds a provider to run. */
    public static String generateData() {
        FabricDataGenerator generator = new FabricDataGenerator();
        entrypoints("fabric-datagen", DataGeneratorEntrypoint.class).forEach(entrypoint -> entrypoint.onInitializeDataGenerator(generator));
        return "data generation: " + generator.packs.size() + " pack(s), no file written";
    }

    public static void main(String[] args) throws InterruptedException {
        if (args.length > 0 && args[0].equals("--datagen")) {
            System.out.println(generateData());
            return;
        }
        Game game = new Game(args.length > 0 ? args[0] : "plains");
        BlockingQueue<String> input = new LinkedBlockingQueue<>();
        Thread console = new Thread(() -> {
            new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)).lines().forEach(input::add);
            input.add(END_OF_INPUT);
        });
        console.setDaemon(true);
        console.start();
        String lastFrame = "";
        String lastSpawns = "";
        long next = System.nanoTime();
        for (int tick = 1; ; tick++) {
            for (String line; (line = input.poll()) != null; ) {
                if (line.equals(END_OF_INPUT)) return;
                try {
                    game.server.runCommand(line.replaceFirst("^/", ""));
                } catch (CommandSyntaxException e) {
                    System.out.println("[error] " + e.getMessage());
                }
            }
            game.server.tick();
            String frame = game.frame();
            if (!frame.equals(lastFrame)) System.out.println(lastFrame = frame);
            if (tick % 20 == 0) {
                String spawns = "spawns in the last second: " + game.server.animalSpawns + " animals, " + game.server.monsterSpawns + " monsters";
                if (!spawns.equals(lastSpawns)) System.out.println(lastSpawns = spawns);
                game.server.animalSpawns = game.server.monsterSpawns = 0;
            }
            // Ticks are paced at 50 ms, twenty a second. Unlike the game's server, which skips
            // ticks once it falls far behind, a late tick here only sleeps zero while the target
            // time stays fixed, so ticks run back to back until the loop catches up.
            next += 50_000_000L;
            Thread.sleep(Math.max(0, (next - System.nanoTime()) / 1_000_000));
        }
    }
}
