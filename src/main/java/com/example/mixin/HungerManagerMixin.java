/*
 * Appends a step to class_1702.method_7588 that scales the player's food and saturation changes by
 * the configured multipliers, then copies the result to the team. Fractional adjustments build up
 * in per-instance accumulators and are applied in whole units. When the player's values then
 * differ from TeamState, the team values are updated, method_80 is called, and each living player
 * gets the team food and saturation plus a packet. A static isSyncing flag makes any tick entered
 * during that broadcast return at once.
 */
package com.example.mixin;

import com.example.TeamState;

import net.minecraft.class_1702;
import net.minecraft.class_2749;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1702.class)
public abstract class HungerManagerMixin {

    /**
     * Compared with and copied into state.teamFood below, and clamped to 0 through 20 by the
     * adjustments.
     */
    @Shadow private int field_7756;
    @Shadow private float field_7753;

    /**
     * Kept per instance, so each hunger holder keeps its own fractional progress, which only ever
     * drops by whole units.
     */
    private float hungerAccumulator = 0.0f;
    private float saturationAccumulator = 0.0f;

    /**
     * Static and shared by all instances, so it is set around the broadcast loop and checked first
     * in onTick.
     */
    private static boolean isSyncing = false;

    @Inject(method = "method_7588", at = @At("TAIL"))
    private void onTick(class_3222 player, CallbackInfo ci) {
        MinecraftServer server = player.method_51469().method_8503();
        if (isSyncing || player == null || server == null) return;

        // Dead players neither adjust nor broadcast food.
        if (player.method_29504()) return;

        TeamState state = TeamState.getServerState(server);

        // === HUNGER RATE ===
        float hungerMult = state.hungerRateMultiplier - 1.0f;
        if (hungerMult != 0 && field_7756 > 0) {
            // Above 1, the gain is (mult-1)/80 per tick: at 2.0 that is 0.0125, so one extra point
            // is removed every 80 ticks. Below 1, the gain is (1-mult) times how far food sits
            // under teamFood: at 0.5 with food 17 and team 18, it gains 0.5 per tick, and after
            // two ticks one point is restored.
            hungerAccumulator += hungerMult > 0 ? hungerMult / 80.0f : -hungerMult * Math.max(0, state.teamFood - field_7756);
            if (hungerAccumulator >= 1.0f) {
                // Only the integer part is applied; the fraction stays for later ticks.
                int toRemove = (int) hungerAccumulator;
                hungerAccumulator -= toRemove;
                if (hungerMult > 0) {
                    field_7756 = Math.max(0, field_7756 - toRemove);
                } else {
                    field_7756 = Math.min(20, field_7756 + toRemove);
                }
            }
        }

        // === SATURATION RATE ===
        float satMult = state.saturationRateMultiplier - 1.0f;
        if (satMult != 0 && field_7753 > 0) {
            // This uses the same scheme as hunger, measured against teamSaturation. At 3.0 it
            // gains 0.025 per tick, removing one point every 40 ticks.
            saturationAccumulator += satMult > 0 ? satMult / 80.0f : -satMult * Math.max(0, state.teamSaturation - field_7753);
            if (saturationAccumulator >= 1.0f) {
                // Truncated to a whole number but held as a float so it subtracts from the float
                // field.
                float toRemove = (int) saturationAccumulator;
                saturationAccumulator -= toRemove;
                if (satMult > 0) {
                    field_7753 = Math.max(0, field_7753 - toRemove);
                } else {
                    field_7753 = Math.min(20, field_7753 + toRemove);
                }
            }
        }

        // Food is compared exactly and saturation within 0.01, so small float differences do not
        // cause a broadcast every tick.
        if (field_7756 != state.teamFood || Math.abs(field_7753 - state.teamSaturation) > 0.01f) {
            // Held for the whole loop, so any onTick entered meanwhile returns at once.
            isSyncing = true;
            state.teamFood = field_7756;
            state.teamSaturation = field_7753;
            state.method_80();

            for (class_3222 otherPlayer : server.method_3760().method_14571()) {
                if (otherPlayer.method_29504()) continue;
                // The loop includes the current player, whose values already match.
                otherPlayer.method_7344().method_7580(state.teamFood);
                otherPlayer.method_7344().method_7581(state.teamSaturation);
                // Players without a connection field still get their values, but no packet is sent
                // to them.
                if (otherPlayer.field_13987 != null) {
                    // Each packet keeps that player's own health and carries only the team food
                    // and saturation.
                    otherPlayer.field_13987.method_14364(new class_2749(
                            otherPlayer.method_6032(), state.teamFood, state.teamSaturation));
                }
            }
            isSyncing = false;
        }
    }
}
