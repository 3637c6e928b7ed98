// Stand-in for Minecraft's PlayerManager (class_3324): the players online, and their respawn.
package net.minecraft;

import java.util.*;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;

public class class_3324 {
	private final List<class_3222> players = new ArrayList<>();

	public List<class_3222> method_14571() { return players; }

	public class_3222 method_14556(class_3222 player, boolean alive, class_1297.class_5529 reason) {
		// Copies only name and world; Minecraft also copies the old player's data.
		class_3222 respawned = new class_3222(player.name, player.method_51469());
		players.set(players.indexOf(player), respawned);
		ServerPlayerEvents.AFTER_RESPAWN.listeners.forEach(l -> l.afterRespawn(player, respawned, alive));
		return respawned;
	}
}
