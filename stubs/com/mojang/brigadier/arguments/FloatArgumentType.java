// Stand-in for Brigadier's FloatArgumentType: parses a word, or throws IllegalArgumentException.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;
import java.util.function.Function;

public record FloatArgumentType(float min, float max) implements Function<String, Float> {
	public static FloatArgumentType floatArg(float min, float max) { return new FloatArgumentType(min, max); }
	public static float getFloat(CommandContext<?> context, String name) { return context.getArgument(name, Float.class); }

	public Float apply(String word) {
		if (!word.matches("-?\\d*\\.?\\d+")) throw new IllegalArgumentException("Expected float but found '" + word + "'");
		float value = Float.parseFloat(word);
		// Out of range gives IllegalArgumentException here; Brigadier throws
		// CommandSyntaxException.
		if (value < min || value > max) throw new IllegalArgumentException("Float must be from " + min + " to " + max + ", found " + value);
		return value;
	}
}
