package cn.lanvovik.foggy_weather_mod_1783579553;

import cn.lanvovik.foggy_weather_mod_1783579553.network.FoggyWeatherPacket;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1937;
import net.minecraft.class_1959;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5268;
import net.minecraft.class_5321;
import net.minecraft.class_6880;
import net.minecraft.server.MinecraftServer;

/**
 * Server-side manager for the overworld's foggy weather.
 * Runs a state machine (IDLE -> FADING_IN -> FOGGY -> FADING_OUT -> IDLE)
 * per level and syncs fog level changes to clients only when needed.
 */
public final class FoggyWeatherManager {

    /** Per-level fog state. */
    static class FogState {
        /**
         * Stays within 0..1 and moves by 1/200 per tick while fading, so a full fade takes 200
         * ticks.
         */
        float fogLevel;
        boolean active;
        boolean transitionIn;
        boolean transitionOut;
        int fogTime;
        /**
         * The first roll for fog comes only after 6000 idle ticks.
         */
        int timer = START_DELAY_MIN;
        /**
         * -1 never equals a real fog level, so the first sync check always sends.
         */
        float lastSentFogLevel = -1.0F;
        int ticksSinceLastSend;
        /** The level's players at the last sync check. */
        List<class_3222> syncedPlayers = List.of();
        /**
         * -1 means "not read yet", so the first tick takes the current clear time as its baseline
         * instead of seeing a rise.
         */
        int prevClearTime = -1;
    }

    /**
     * One FogState per level, created on the first tick or the first forced start, whichever comes
     * first.
     */
    private static final Map<class_3218, FogState> FOG_STATES = new ConcurrentHashMap<>();

    private static final int TRANSITION_DURATION = 200;
    private static final int MIN_FOG_DURATION = 3600;
    private static final int MAX_FOG_DURATION = 7200;
    private static final int START_DELAY_MIN = 6000;
    private static final int START_DELAY_MAX = 12000;
    private static final float FOG_START_CHANCE = 0.05F;
    private static final int SEND_INTERVAL = 40; // send update every 2 seconds

    public static void tick(MinecraftServer server) {
        for (class_3218 level : server.method_3738()) {
            // Only the level whose key equals class_1937.field_25179 gets ticked fog state.
            if (level.method_27983() != class_1937.field_25179) continue;
            tickLevel(level);
        }
    }

    private static void tickLevel(class_3218 level) {
        FogState state = FOG_STATES.computeIfAbsent(level, k -> new FogState());

        // Initialize prevClearTime on first tick
        if (state.prevClearTime == -1) {
            state.prevClearTime = ((class_5268) level.method_8401()).method_155();
        }

        // A rise in the vanilla clear-weather time means clear weather was set;
        // fade the fog out in that case.
        int currentClearTime = ((class_5268) level.method_8401()).method_155();
        // The 0.01 threshold stops clear weather set while idle from starting a pointless
        // fade-out.
        if (currentClearTime > state.prevClearTime && state.fogLevel > 0.01F) {
            state.transitionIn = false;
            state.transitionOut = true;
            state.active = false;
        }
        state.prevClearTime = currentClearTime;

        // At most one branch runs per tick, and fades take priority, so a set transitionOut wins
        // even while active is still true.
        if (state.transitionIn) {
            state.fogLevel = Math.min(1.0F, state.fogLevel + 1.0F / TRANSITION_DURATION);
            // Half a step of slack absorbs float drift, so a full fade takes 200 ticks, not 201.
            if (state.fogLevel >= 1.0F - 0.5F / TRANSITION_DURATION) {
                state.fogLevel = 1.0F;
                state.transitionIn = false;
                state.active = true;
                // 3600 plus a value in [0, 3600) gives 3600 to 7199 ticks of full fog.
                state.fogTime = MIN_FOG_DURATION + level.field_9229.method_43048(MAX_FOG_DURATION - MIN_FOG_DURATION);
            }
        } else if (state.transitionOut) {
            state.fogLevel = Math.max(0.0F, state.fogLevel - 1.0F / TRANSITION_DURATION);
            if (state.fogLevel <= 0.5F / TRANSITION_DURATION) {
                state.fogLevel = 0.0F;
                state.transitionOut = false;
                state.active = false;
                // 6000 plus a value in [0, 6000) gives 6000 to 11999 idle ticks before the next
                // roll.
                state.timer = START_DELAY_MIN + level.field_9229.method_43048(START_DELAY_MAX - START_DELAY_MIN);
            }
        } else if (state.active) {
            // Only transitionOut is set here; the fade branch is checked first on the next tick,
            // so it takes over.
            if (--state.fogTime <= 0) {
                state.transitionOut = true;
            }
            if (anyPlayerInExcludedBiome(level)) {
                // A player is in an excluded biome -> start fading out immediately
                state.transitionOut = true;
                state.active = false;
            }
        } else {
            if (--state.timer <= 0) {
                // A 5% chance per roll with about 9000 ticks between rolls averages roughly 180000
                // idle ticks before fog starts.
                if (level.field_9229.method_43057() < FOG_START_CHANCE
                        && !anyPlayerInExcludedBiome(level)) {
                    state.transitionIn = true;
                }
                // The timer is reset whether or not fog started, so a failed roll waits a full new
                // delay.
                state.timer = START_DELAY_MIN + level.field_9229.method_43048(START_DELAY_MAX - START_DELAY_MIN);
            }
        }

        // Throttled sync - only send when the fog level has changed or a player came into the level
        state.ticksSinceLastSend++;
        // At most one packet per 40 ticks. During a fade the level moves 40/200 = 0.2 between
        // sends, so clients see steps of 0.2.
        if (state.ticksSinceLastSend >= SEND_INTERVAL) {
            state.ticksSinceLastSend = 0;
            float currentFog = state.fogLevel;
            List<class_3222> players = List.copyOf(level.method_18456());
            if (currentFog != state.lastSentFogLevel || !state.syncedPlayers.containsAll(players)) {
                state.lastSentFogLevel = currentFog;
                sendFogPacket(level, currentFog);
            }
            state.syncedPlayers = players;
        }
    }

    private static boolean anyPlayerInExcludedBiome(class_3218 level) {
        for (class_3222 player : level.method_18456()) {
            class_2338 pos = player.method_24515();
            class_6880<class_1959> biomeHolder = level.method_23753(pos);
            class_5321<class_1959> biomeKey = biomeHolder.method_40230().orElse(null);
            // Biomes without a key never count as excluded.
            if (biomeKey == null) continue;

            String biomePath = biomeKey.method_29177().method_12832();
            // Matches substrings of the path only, ignoring the namespace, so any biome whose path
            // contains one of these words counts.
            if (biomePath.contains("desert")
                    || biomePath.contains("badlands")
                    || biomePath.contains("savanna")
                    || biomePath.contains("jungle")
                    || biomePath.contains("eroded")
                    || biomePath.contains("wooded_badlands")) {
                return true;
            }
        }
        return false;
    }

    private static void sendFogPacket(class_3218 level, float fogLevel) {
        FoggyWeatherPacket packet = new FoggyWeatherPacket(fogLevel);
        // Only players in this level receive the value; others keep the last level they were sent.
        for (class_3222 player : level.method_18456()) {
            ServerPlayNetworking.send(player, packet);
        }
    }

    /**
     * Returns the current fog level for a given server level.
     */
    public static float getFogLevel(class_3218 level) {
        FogState state = FOG_STATES.get(level);
        // Levels never ticked or forced report no fog.
        return state != null ? state.fogLevel : 0.0F;
    }

    /**
     * Forces fog to be active at full level immediately.
     * Used by the /weather foggy command.
     * @param durationTicks Fog duration in ticks. If not positive, uses a random range.
     */
    public static void forceStartFoggy(class_3218 level, int durationTicks) {
        FogState state = FOG_STATES.computeIfAbsent(level, k -> new FogState());

        // Clearing both fades sends the next tick into the active branch, which counts fogTime
        // down.
        state.transitionIn = false;
        state.transitionOut = false;
        state.active = true;
        state.fogLevel = 1.0F;
        // A positive argument is used as is; otherwise the range is 3600 to 7199 ticks, the same
        // as a natural fade-in.
        state.fogTime = durationTicks > 0 ? durationTicks :
                MIN_FOG_DURATION + level.field_9229.method_43048(MAX_FOG_DURATION - MIN_FOG_DURATION);
        state.timer = START_DELAY_MIN + level.field_9229.method_43048(START_DELAY_MAX - START_DELAY_MIN);
        state.lastSentFogLevel = -1.0F;
        // Together with the -1 above, the next tick's increment reaches 41 >= 40 and finds a
        // changed level, so clients get 1.0 at once.
        state.ticksSinceLastSend = SEND_INTERVAL; // trigger immediate send
    }
}
