// Stand-in for Minecraft's ServerWorld (class_3218): its server, and its saved states in <world>/data.
package net.minecraft;

import java.nio.file.Path;
import net.minecraft.server.MinecraftServer;

public class class_3218 {
	private final MinecraftServer server;
	private final class_26 states;

	public class_3218(MinecraftServer server, Path world) {
		this.server = server;
		this.states = new class_26(world.resolve("data"));
	}

	public MinecraftServer method_8503() { return server; }

	public class_26 method_17983() { return states; }
}
