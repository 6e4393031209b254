// Stand-in for Minecraft's Commands: the dispatcher with the vanilla /weather clear, then the mods' commands.
package net.minecraft;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.tree.CommandNode;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;

/**
 * Vanilla's clear also stops rain and thunder; here it only sets the clear-weather countdown, to a
 * fixed 6000.
 */
public class class_2170 {
    public final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();

    public class_2170() {
        dispatcher.register(method_9247("weather").requires(source -> source.method_9259(2))
                .then(method_9247("clear").executes(context -> {
                    context.getSource().method_9225().method_8401().clearWeatherTime = 6000;
                    context.getSource().method_9226(() -> class_2561.method_43471("commands.weather.set.clear"), true);
                    return 6000;
                })));
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, null, class_5364.INTEGRATED);
    }

    public static CommandNode<class_2168> method_9247(String name) {
        return new CommandNode<>(name, null);
    }

    public static <T> CommandNode<class_2168> method_9244(String name, ArgumentType<T> type) {
        return new CommandNode<>(name, type);
    }

    public enum class_5364 {
        INTEGRATED
    }
}
