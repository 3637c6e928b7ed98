// Stand-in for Brigadier's RequiredArgumentBuilder.
package com.mojang.brigadier.builder;

import java.util.function.Function;

public class RequiredArgumentBuilder<S, T> extends ArgumentBuilder<S, RequiredArgumentBuilder<S, T>> {
	/**
	 * Takes a plain Function, where Brigadier takes an ArgumentType.
	 */
	public RequiredArgumentBuilder(String name, Function<String, T> type) { super(name, type); }
}
