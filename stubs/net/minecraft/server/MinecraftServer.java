// Stand-in for Minecraft's dedicated server: the overworld, its players, and a console that runs lines typed on standard input.
package net.minecraft.server;

import java.nio.file.Path;
import java.util.*;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.*;

public class MinecraftServer implements Runnable {
	private final class_3218 overworld;
	private final class_3324 playerManager = new class_3324();
	private final class_2170 commands = new class_2170();
	private final Queue<Runnable> tasks = new ArrayDeque<>();

	public MinecraftServer(Path world) { overworld = new class_3218(this, world); }

	/**
	 * Queued tasks run after each console line, not on a ticking server thread as in Minecraft.
	 */
	public void execute(Runnable task) { tasks.add(task); }

	public class_3324 method_3760() { return playerManager; }

	public class_3218 method_30002() { return overworld; }

	/** The console; `stop` or the end of input saves the world and ends it. */
	public void run() {
		System.out.println("Server started: type a command, or stop");
		for (Scanner console = new Scanner(System.in); console.hasNextLine(); ) {
			String line = console.nextLine().trim();
			if (line.equals("stop")) break;
			try {
				consoleLine(line.split(" +", 3), line);
			} catch (RuntimeException e) {
				System.out.println("Error: " + e);
			}
			for (Runnable task; (task = tasks.poll()) != null; ) task.run();
		}
		overworld.method_17983().save();
	}

	private void consoleLine(String[] words, String line) {
		List<class_3222> players = playerManager.method_14571();
		class_3222 player = players.stream().filter(p -> words.length > 1 && p.name.equals(words[1])).findFirst().orElse(null);
		switch (words[0]) {
			case "join" -> {
				class_3222 joined = new class_3222(words[1], overworld);
				players.add(joined);
				ServerPlayConnectionEvents.JOIN.listeners.forEach(l -> l.onPlayReady(joined.field_13987, null, this));
			}
			case "tick" -> {
				// Ticks only each player's age, base tick and hunger; Minecraft ticks the whole
				// world.
				for (int i = Integer.parseInt(words[1]); i > 0; i--) {
					for (class_3222 p : List.copyOf(players)) {
						p.field_6012++;
						p.method_5670();
						p.method_7344().method_7588(p);
					}
				}
			}
			case "damage" -> {
				player.method_6033(player.method_6032() - Float.parseFloat(words[2]));
				if (player.method_29504()) player.method_6078(player.method_48923().method_48830());
			}
			case "respawn" -> {
				if (player.method_29504()) playerManager.method_14556(player, false, class_1297.class_5529.field_26999);
				else System.out.println(player.name + " is alive");
			}
			case "list" -> players.forEach(p -> System.out.println(p.name + " health=" + p.method_6032() + " food=" + p.method_7344().method_7586()
					+ " saturation=" + p.method_7344().method_7589() + (p.method_29504() ? " dead" : "")));
			case "as" -> commands.execute(new class_2168(this, 0), words[2]);
			default -> commands.execute(new class_2168(this, 4), line);
		}
	}
}
