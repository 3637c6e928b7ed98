// Stand-in for Brigadier's CommandDispatcher: the command trees; parses and runs a typed line.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.*;
import com.mojang.brigadier.context.CommandContext;
import java.util.*;

public class CommandDispatcher<S> {
	private final List<ArgumentBuilder<S, ?>> roots = new ArrayList<>();

	public void register(LiteralArgumentBuilder<S> command) { roots.add(command); }

	/** Runs the line, or throws IllegalArgumentException saying why it is refused, and nothing runs. */
	public int execute(String line, S source) {
		IllegalArgumentException unknown = new IllegalArgumentException("Unknown or incomplete command: " + line);
		Map<String, Object> arguments = new HashMap<>();
		List<ArgumentBuilder<S, ?>> children = roots;
		ArgumentBuilder<S, ?> node = null;
		for (String word : line.trim().split(" +")) {
			IllegalArgumentException error = unknown;
			node = null;
			for (ArgumentBuilder<S, ?> child : children) {
				if (node != null || !child.requirement.test(source)) continue;
				if (child.type == null) {
					if (child.name.equals(word)) node = child;
				} else try {
					arguments.put(child.name, child.type.apply(word));
					node = child;
				} catch (IllegalArgumentException e) {
					error = e;
				}
			}
			if (node == null) throw error;
			children = node.children;
		}
		if (node.command == null) throw unknown;
		return node.command.applyAsInt(new CommandContext<>(source, arguments));
	}
}
