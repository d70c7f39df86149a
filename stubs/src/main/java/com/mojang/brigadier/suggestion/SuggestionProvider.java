package com.mojang.brigadier.suggestion;

import java.util.concurrent.CompletableFuture;

import com.mojang.brigadier.context.CommandContext;

/** Stand-in for Brigadier's SuggestionProvider. */
@FunctionalInterface
public interface SuggestionProvider<S> {
    /**
     * Declares no CommandSyntaxException, unlike Brigadier's.
     */
    CompletableFuture<Suggestions> getSuggestions(CommandContext<S> context, SuggestionsBuilder builder);
}
