package com.mojang.brigadier;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import com.mojang.brigadier.tree.CommandNode;

/**
 * Stand-in for Brigadier's CommandDispatcher: a tree of literal and argument nodes, split on
 * spaces. Registering a literal that exists merges its children into the existing node.
 */
public class CommandDispatcher<S> {
    private final CommandNode<S> root = new CommandNode<>(null, null);

    public CommandNode<S> register(LiteralArgumentBuilder<S> command) {
        CommandNode<S> node = command.build();
        root.addChild(node);
        return node;
    }

    /** Runs the command of the node that the typed words reach. */
    public int execute(String input, S source) {
        Map<String, Object> arguments = new HashMap<>();
        CommandNode<S> node = reach(input, arguments);
        if (node == null || node.command == null) throw new IllegalArgumentException("Unknown or incomplete command: " + input);
        return node.command.run(new CommandContext<>(source, arguments));
    }

    /** What Tab suggests for the last, partly typed word: matching literals, or the next argument's suggestions. */
    public List<String> complete(String input, S source) {
        Map<String, Object> arguments = new HashMap<>();
        int start = input.lastIndexOf(' ') + 1;
        CommandNode<S> node = reach(input.substring(0, start), arguments);
        if (node == null) return List.of();
        String partial = input.substring(start);
        List<String> result = new ArrayList<>();
        for (CommandNode<S> child : node.children.values()) {
            if (child.type == null) {
                if (child.name.startsWith(partial)) result.add(child.name);
            } else if (child.suggestions != null) {
                SuggestionsBuilder builder = new SuggestionsBuilder(input, start);
                result.addAll(child.suggestions.getSuggestions(new CommandContext<>(source, arguments), builder).join().getList());
            }
        }
        return result;
    }

    /** The node that the typed words reach from the root, parsing arguments on the way; null if none. */
    private CommandNode<S> reach(String words, Map<String, Object> arguments) {
        CommandNode<S> node = root;
        for (String word : words.trim().split(" +")) {
            if (word.isEmpty()) continue;
            node = node.child(word, arguments);
            if (node == null) return null;
        }
        return node;
    }
}
