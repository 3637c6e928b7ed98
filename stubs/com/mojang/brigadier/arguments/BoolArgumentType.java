// Stand-in for Brigadier's BoolArgumentType: parses a word, or throws IllegalArgumentException.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;
import java.util.function.Function;

public class BoolArgumentType implements Function<String, Boolean> {
	public static BoolArgumentType bool() { return new BoolArgumentType(); }
	public static boolean getBool(CommandContext<?> context, String name) { return context.getArgument(name, Boolean.class); }

	public Boolean apply(String word) {
		if (word.equals("true") || word.equals("false")) return word.equals("true");
		// Refuses with IllegalArgumentException, where Brigadier throws CommandSyntaxException.
		throw new IllegalArgumentException("Invalid boolean, expected true or false but found '" + word + "'");
	}
}
