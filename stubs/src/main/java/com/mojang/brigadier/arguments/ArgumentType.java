package com.mojang.brigadier.arguments;

/** Stand-in for Brigadier's ArgumentType: parses one typed word. */
public interface ArgumentType<T> {
    T parse(String word);
}
