// Stand-in for Minecraft's PersistentStateManager (class_26): one state a type, read from <id>.dat, written there when dirty.
package net.minecraft;

import com.mojang.serialization.Codec;
import java.io.*;
import java.nio.file.*;
import java.util.*;

public class class_26 {
	private final Path folder;
	private final Map<class_10741<?>, class_18> states = new LinkedHashMap<>();

	public class_26(Path folder) { this.folder = folder; }

	public <T extends class_18> T method_17924(class_10741<T> type) {
		return (T) states.computeIfAbsent(type, t -> {
			Path file = folder.resolve(type.id() + ".dat");
			if (!Files.exists(file)) return type.constructor().get();
			// Reads a text Properties file, where Minecraft reads compressed NBT and runs the data
			// fixer.
			try (Reader in = Files.newBufferedReader(file)) {
				Properties saved = new Properties();
				saved.load(in);
				return type.codec().decode(saved);
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		});
	}

	public void save() {
		states.forEach((type, state) -> {
			if (!state.dirty) return;
			try (Writer out = Files.newBufferedWriter(Files.createDirectories(folder).resolve(type.id() + ".dat"))) {
				((Properties) ((Codec<class_18>) type.codec()).encode(state)).store(out, null);
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
			state.dirty = false;
		});
	}
}
