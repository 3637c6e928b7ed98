/*
 * Ties each server player's health to TeamState.teamHealth. onSetHealth intercepts method_6033 and
 * copies accepted values to the team and to other living players. onBaseTick adds or removes whole
 * health points at the end of method_5670 according to healthRegenMultiplier. A static isSyncing
 * flag, set while health is pushed to others, makes both handlers return at once.
 */
package com.example.mixin;

import com.example.TeamState;

import net.minecraft.class_1309;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1309.class)
public abstract class LivingEntityMixin {

    /**
     * This must be static: the loops call method_6033 on other player instances, and a
     * per-instance flag would not be set there, so each copy would be copied again.
     */
    private static boolean isSyncing = false;
    private float regenAccumulator = 0.0f;

    // === HANDLE HEALTH REGEN RATE ===
    @Inject(method = "method_5670", at = @At("TAIL"))
    private void onBaseTick(CallbackInfo ci) {
        if (isSyncing) return;
        // Only class_3222 instances are handled; other living entities pass through untouched.
        if (!((Object) this instanceof class_3222 player)) return;

        MinecraftServer server = player.method_51469().method_8503();
        if (server == null) return;

        TeamState state = TeamState.getServerState(server);
        float mult = state.healthRegenMultiplier;

        // A value within 0.01 of 1.0 counts as no change, and the accumulator is left as it is.
        if (Math.abs(mult - 1.0f) < 0.01f) return;

        if (state.teamHealth <= 0) return;
        if (player.method_29504()) return;

        // At 2.0 delta is 0.0125, one extra point every 80 regenerating ticks. At 0.5 it is
        // -0.00625, one point removed every 160 ticks.
        float delta = (mult - 1.0f) / 80.0f;
        // Regenerating means method_7586 is at least 18 and team health, not the player's own, is
        // under method_6063.
        boolean regenerating = player.method_7344().method_7586() >= 18 && state.teamHealth < player.method_6063();

        if (delta > 0) {
            if (regenerating) {
                regenAccumulator += delta;
                if (regenAccumulator >= 1.0f) {
                    float toHeal = (int) regenAccumulator;
                    regenAccumulator -= toHeal;
                    float newHealth = Math.min(player.method_6063(), state.teamHealth + toHeal);
                    // This goes through method_6033, so onSetHealth copies the result to the team
                    // and to the other players.
                    player.method_6033(newHealth);
                }
            } else {
                // Partial progress is dropped when regeneration stops, but only on the positive
                // branch.
                regenAccumulator = 0f;
            }
        } else if (regenerating) {
            regenAccumulator += Math.abs(delta);
            if (regenAccumulator >= 1.0f) {
                float toRemove = (int) regenAccumulator;
                regenAccumulator -= toRemove;
                // Health is kept at 1 or more, so this path cannot kill; at team health 1, nothing
                // is set.
                float newHealth = Math.max(1, state.teamHealth - toRemove);
                if (newHealth < state.teamHealth) {
                    player.method_6033(newHealth);
                }
            }
        }
    }

    // method_6033 = setHealth()
    @Inject(method = "method_6033", at = @At("HEAD"), cancellable = true)
    private void onSetHealth(float health, CallbackInfo ci) {
        if (isSyncing) return;
        if (!((Object) this instanceof class_3222 player)) return;

        MinecraftServer server = player.method_51469().method_8503();
        if (server == null) return;

        TeamState state = TeamState.getServerState(server);

        // Respawn: teamHealth masih 0, biarkan player baru set health dulu
        if (state.teamHealth <= 0 && health > 0) {
            // Hanya izinkan jika player baru (field_6012 <= 10 tick)
            if (player.field_6012 > 10) {
                // While the team is dead, a positive value is refused once field_6012 exceeds 10.
                // At 10 or less, it becomes the new team health.
                ci.cancel();
                return;
            }
            // Player baru spawn → set teamHealth sebagai acuan
            state.teamHealth = health;
            // Only the team value is stored here; no other player is updated on this path.
            state.method_80();
            return;
        }

        // Player baru join dengan HP lebih besar dari teamHealth → lock ke teamHealth
        if (player.field_6012 < 20 && state.teamHealth > 0 && health > state.teamHealth) {
            // When field_6012 is under 20, a request above team health is replaced by team health:
            // 20 requested with the team at 12 gives 12. isSyncing keeps the nested call from
            // coming back here.
            isSyncing = true;
            player.method_6033(state.teamHealth);
            isSyncing = false;
            ci.cancel();
            return;
        }

        // Sync normal
        if (health > 0 && state.teamHealth > 0 && Math.abs(state.teamHealth - health) > 0.01f) {
            // Zero or negative values are not copied, and differences of 0.01 or less are ignored.
            isSyncing = true;
            state.teamHealth = health;
            state.method_80();

            for (class_3222 otherPlayer : server.method_3760().method_14571()) {
                if (otherPlayer != player && !otherPlayer.method_29504()) {
                    // Dead players are skipped, and isSyncing makes each nested onSetHealth return
                    // early, so the loop does not recurse.
                    otherPlayer.method_6033(health);
                }
            }
            isSyncing = false;
        }
    }
}
