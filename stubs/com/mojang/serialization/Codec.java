// Stand-in for DataFixerUpper's Codec: a value to and from its saved form (a string; a record's is Properties).
package com.mojang.serialization;

import java.util.function.Function;

public interface Codec<A> {
	Codec<Float> FLOAT = of(Float::valueOf);
	Codec<Integer> INT = of(Integer::valueOf);
	Codec<Boolean> BOOL = of(Boolean::valueOf);

	Object encode(A value);
	A decode(Object saved);

	default MapCodec<A> optionalFieldOf(String name, A defaultValue) { return new MapCodec<>(this, name, defaultValue); }

	private static <A> Codec<A> of(Function<String, A> parse) {
		return new Codec<>() {
			public Object encode(A value) { return String.valueOf(value); }
			public A decode(Object saved) { return parse.apply((String) saved); }
		};
	}
}
