// Stand-in for Minecraft's TimeArgument: a count of ticks, refused under its minimum.
package net.minecraft;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

/**
 * Minecraft's TimeArgument also reads d, s and t suffixes; this one takes plain tick counts only.
 */
public record class_2245(int minimum) implements ArgumentType<Integer> {
    public static class_2245 method_48287(int minimum) {
        return new class_2245(minimum);
    }

    @Override
    public Integer parse(String word) throws CommandSyntaxException {
        int ticks;
        try {
            ticks = Integer.parseInt(word);
        } catch (NumberFormatException e) {
            throw new CommandSyntaxException("Invalid integer '" + word + "'");
        }
        if (ticks < minimum) {
            throw new CommandSyntaxException("Tick count must not be less than " + minimum + ", found " + ticks);
        }
        return ticks;
    }
}
