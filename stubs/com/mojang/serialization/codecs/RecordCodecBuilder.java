// Stand-in for DataFixerUpper's RecordCodecBuilder: a record's codec from its named fields.
package com.mojang.serialization.codecs;

import com.mojang.serialization.*;
import java.util.*;
import java.util.function.Function;

public record RecordCodecBuilder<O, F>(MapCodec<F> field, Function<O, F> getter) {
	public static <O> Codec<O> create(Function<Instance<O>, Codec<O>> builder) { return builder.apply(new Instance<>()); }

	void write(Properties saved, O value) { saved.put(field.name(), field.codec().encode(getter.apply(value))); }

	public static class Instance<O> {
		public <A, B, C, D, E, F, G> P7<O, A, B, C, D, E, F, G> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b,
				RecordCodecBuilder<O, C> c, RecordCodecBuilder<O, D> d, RecordCodecBuilder<O, E> e, RecordCodecBuilder<O, F> f,
				RecordCodecBuilder<O, G> g) {
			return new P7<>(List.of(a, b, c, d, e, f, g));
		}
	}

	public interface Function7<A, B, C, D, E, F, G, R> {
		R apply(A a, B b, C c, D d, E e, F f, G g);
	}

	public record P7<O, A, B, C, D, E, F, G>(List<RecordCodecBuilder<O, ?>> fields) {
		public Codec<O> apply(Instance<O> instance, Function7<A, B, C, D, E, F, G, O> function) {
			return new Codec<>() {
				public Object encode(O value) {
					Properties saved = new Properties();
					fields.forEach(f -> f.write(saved, value));
					return saved;
				}

				public O decode(Object saved) {
					// Reads fields by position from a Properties map and throws on a bad value;
					// DataFixerUpper decodes through DynamicOps and reports failures as a
					// DataResult.
					Object[] v = fields.stream().map(f -> f.field.read((Map<?, ?>) saved)).toArray();
					return function.apply((A) v[0], (B) v[1], (C) v[2], (D) v[3], (E) v[4], (F) v[5], (G) v[6]);
				}
			};
		}
	}
}
