package com.mojang.brigadier.tree;

import java.util.LinkedHashMap;
import java.util.Map;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.suggestion.SuggestionProvider;

/** Stand-in for Brigadier's CommandNode: a literal (no type) or an argument, with its children. */
public class CommandNode<S> {
    public final String name;
    public final ArgumentType<?> type;
    public final Map<String, CommandNode<S>> children = new LinkedHashMap<>();
    public Command<S> command;
    public SuggestionProvider<S> suggestions;

    public CommandNode(String name, ArgumentType<?> type) {
        this.name = name;
        this.type = type;
    }

    /** A child with the name of an existing one is merged into it: its command and its children. */
    public void addChild(CommandNode<S> node) {
        CommandNode<S> existing = children.get(node.name);
        if (existing == null) {
            children.put(node.name, node);
            return;
        }
        if (node.command != null) existing.command = node.command;
        node.children.values().forEach(existing::addChild);
    }

    /** The child that a typed word reaches: a literal of that name first, else an argument, parsed into arguments. */
    public CommandNode<S> child(String word, Map<String, Object> arguments) {
        CommandNode<S> literal = children.get(word);
        if (literal != null && literal.type == null) return literal;
        for (CommandNode<S> node : children.values()) {
            if (node.type != null) {
                arguments.put(node.name, node.type.parse(word));
                return node;
            }
        }
        return null;
    }
}
