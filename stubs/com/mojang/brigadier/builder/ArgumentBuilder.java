// Stand-in for Brigadier's ArgumentBuilder: a command tree node; a literal word when type is null.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.context.CommandContext;
import java.util.*;
import java.util.function.*;

/**
 * Serves as the tree node itself; Brigadier builds separate CommandNode objects with build().
 */
public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
	public final String name;
	public final Function<String, ?> type;
	public final List<ArgumentBuilder<S, ?>> children = new ArrayList<>();
	public Predicate<S> requirement = source -> true;
	public ToIntFunction<CommandContext<S>> command;

	ArgumentBuilder(String name, Function<String, ?> type) {
		this.name = name;
		this.type = type;
	}

	public T then(ArgumentBuilder<S, ?> child) { children.add(child); return (T) this; }
	public T requires(Predicate<S> requirement) { this.requirement = requirement; return (T) this; }
	public T executes(ToIntFunction<CommandContext<S>> command) { this.command = command; return (T) this; }
}
