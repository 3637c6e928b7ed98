/*
 * Holds the shared team vitals and the four syncconfig settings as one object, which the command,
 * the event handlers and the mixins read and write in place. CODEC maps each field to a named key
 * with a default, and TYPE binds the codec and the no-argument constructor to the id team_stats.
 * getServerState fetches the object through the manager of server.method_30002().
 */
package com.example;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.class_10741;
import net.minecraft.class_18;
import net.minecraft.class_26;
import net.minecraft.class_4284;
import net.minecraft.server.MinecraftServer;

public class TeamState extends class_18 {
    /**
     * Zero or below is the team-dead marker tested by the other classes; the respawn and setHealth
     * paths lift it above zero again.
     */
    public float teamHealth = 20.0f;
    public int teamFood = 20;
    public float teamSaturation = 5.0f;

    // === KONFIGURASI (bisa diubah /syncconfig) ===
    public float hungerRateMultiplier = 1.0f;
    public float saturationRateMultiplier = 1.0f;
    public float healthRegenMultiplier = 1.0f;
    public boolean syncDeaths = true;

    /**
     * Every key is optional, so a saved record without a key loads the same default as the field
     * initializer; for example, a missing teamFood gives 20.
     */
    public static final Codec<TeamState> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.FLOAT.optionalFieldOf("teamHealth", 20.0f).forGetter(s -> s.teamHealth),
            Codec.INT.optionalFieldOf("teamFood", 20).forGetter(s -> s.teamFood),
            Codec.FLOAT.optionalFieldOf("teamSaturation", 5.0f).forGetter(s -> s.teamSaturation),
            Codec.FLOAT.optionalFieldOf("hungerRateMultiplier", 1.0f).forGetter(s -> s.hungerRateMultiplier),
            Codec.FLOAT.optionalFieldOf("saturationRateMultiplier", 1.0f).forGetter(s -> s.saturationRateMultiplier),
            Codec.FLOAT.optionalFieldOf("healthRegenMultiplier", 1.0f).forGetter(s -> s.healthRegenMultiplier),
            Codec.BOOL.optionalFieldOf("syncDeaths", true).forGetter(s -> s.syncDeaths)
    ).apply(instance, (health, food, saturation, hunger, sat, regen, sync) -> {
        // All seven fields are overwritten, so the initializers only take effect on the
        // TeamState::new path.
        TeamState state = new TeamState();
        state.teamHealth = health;
        state.teamFood = food;
        state.teamSaturation = saturation;
        state.hungerRateMultiplier = hunger;
        state.saturationRateMultiplier = sat;
        state.healthRegenMultiplier = regen;
        state.syncDeaths = sync;
        return state;
    }));

    public static final class_10741<TeamState> TYPE = new class_10741<>(
            "team_stats",
            TeamState::new,
            CODEC,
            class_4284.field_19213
    );

    /**
     * Every caller goes through server.method_30002(), whichever world the player is in, so all of
     * them address the same stored entry.
     */
    public static TeamState getServerState(MinecraftServer server) {
        class_26 manager = server.method_30002().method_17983();
        return manager.method_17924(TYPE);
    }
}
