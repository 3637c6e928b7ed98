/*
 * Entry point that registers the config command and two server events. When a player joins and
 * team health is above zero, the player is set to the stored team health, food and saturation.
 * When a respawn finds team health at zero or below, the team values are reset and every other
 * player who is dead or at zero health is scheduled through method_14556.
 */
package com.example;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_1297;
import net.minecraft.class_2749;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public class SyncHungerAndHealth implements ModInitializer {

	@Override
	public void onInitialize() {
		ConfigCommand.register();

		// Terapkan status tim ke player yang join (dijadwalkan lewat execute())
		ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
			class_3222 player = handler.method_32311();
			TeamState state = TeamState.getServerState(server);

			// The values are applied through server.execute, so they are set after the join
			// callback returns, using the state captured above.
			server.execute(() -> {
				// Team health of zero or below marks a dead team, and a joining player then keeps
				// their own values.
				if (state.teamHealth > 0) {
					player.method_6033(state.teamHealth);
					player.method_7344().method_7580(state.teamFood);
					player.method_7344().method_7581(state.teamSaturation);
					// A packet with the team values is sent to the joining player's connection.
					player.field_13987.method_14364(new class_2749(
							state.teamHealth, state.teamFood, state.teamSaturation));
				}
			});
		});

		// Handle respawn kolektif
		ServerPlayerEvents.AFTER_RESPAWN.register((oldPlayer, newPlayer, alive) -> {
			MinecraftServer server = newPlayer.method_51469().method_8503();
			TeamState state = TeamState.getServerState(server);

			// Only the first respawn after a team death gets in here, because this block sets
			// teamHealth above zero and later respawns then skip it.
			if (state.teamHealth <= 0) {
				// Health takes the new player's method_6063 value, while food and saturation go
				// back to 20 and 5.0, the same as TeamState's field defaults.
				state.teamHealth = newPlayer.method_6063();
				state.teamFood = 20;
				state.teamSaturation = 5.0f;
				state.method_80();

				for (class_3222 otherPlayer : server.method_3760().method_14571()) {
					if (otherPlayer != newPlayer && (otherPlayer.method_29504() || otherPlayer.method_6032() <= 0)) {
						// Each call is scheduled through server.execute rather than run while the
						// loop is still walking the player list.
						server.execute(() -> {
							server.method_3760().method_14556(otherPlayer, false, class_1297.class_5529.field_26999);
						});
					}
				}
			}
		});
	}
}
