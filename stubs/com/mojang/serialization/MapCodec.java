// Stand-in for DataFixerUpper's MapCodec: a record's named field, and its default.
package com.mojang.serialization;

import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.Map;
import java.util.function.Function;

public record MapCodec<A>(Codec<A> codec, String name, A defaultValue) {
	public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) { return new RecordCodecBuilder<>(this, getter); }
	public A read(Map<?, ?> saved) { return saved.containsKey(name) ? codec.decode(saved.get(name)) : defaultValue; }
}
