// Replacement for Brigadier's command nodes and their builders: a literal, or an argument when it has a type.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Unlike Brigadier, which tries every child and keeps the best parse, execute commits to the first
 * usable match, so an argument's parse error escapes at once.
 */
public class CommandNode<S> {
    private final String name;
    private final ArgumentType<?> type;
    private final Map<String, CommandNode<S>> children = new LinkedHashMap<>();
    private Predicate<S> requirement = source -> true;
    private Command<S> command;

    public CommandNode(String name, ArgumentType<?> type) {
        this.name = name;
        this.type = type;
    }

    public CommandNode<S> requires(Predicate<S> requirement) {
        this.requirement = requirement;
        return this;
    }

    public CommandNode<S> executes(Command<S> command) {
        this.command = command;
        return this;
    }

    public CommandNode<S> then(CommandNode<S> child) {
        addChild(child);
        return this;
    }

    public CommandNode<S> build() {
        return this;
    }

    public CommandNode<S> getChild(String name) {
        return children.get(name);
    }

    public void addChild(CommandNode<S> node) {
        // A repeated name replaces the old node, where Brigadier merges the two.
        children.put(node.name, node);
    }

    /** Takes words[index] by the first child that the source may use and that matches it, and runs the last node. */
    public int execute(String[] words, int index, CommandContext<S> context) throws CommandSyntaxException {
        if (index == words.length) {
            if (command == null) throw new CommandSyntaxException("Unknown or incomplete command");
            return command.run(context);
        }
        for (CommandNode<S> child : children.values()) {
            if (!child.requirement.test(context.getSource())) continue;
            if (child.type != null) {
                context.arguments.put(child.name, child.type.parse(words[index]));
            } else if (!child.name.equals(words[index])) {
                continue;
            }
            return child.execute(words, index + 1, context);
        }
        throw new CommandSyntaxException("Unknown or incomplete command");
    }
}
