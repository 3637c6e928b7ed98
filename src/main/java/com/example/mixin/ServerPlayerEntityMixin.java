/*
 * Runs at the start of class_3222.method_6078. When syncDeaths is on and the team is alive, it
 * sets teamHealth to 0, calls method_80, and then calls method_6033(0) and method_6078 on every
 * other living player.
 */
package com.example.mixin;

import com.example.TeamState;

import net.minecraft.class_1282;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_3222.class)
public class ServerPlayerEntityMixin {

    // method_6078 = onDeath()
    // Abaikan kalau teamHealth sudah <= 0 agar tidak double-kill
    @Inject(method = "method_6078", at = @At("HEAD"))
    private void syncDeathToAll(class_1282 source, CallbackInfo ci) {
        class_3222 player = (class_3222) (Object) this;
        MinecraftServer server = player.method_51469().method_8503();
        if (server == null) return;

        TeamState state = TeamState.getServerState(server);

        // Respektasi config syncDeaths
        if (!state.syncDeaths) return;

        // Safeguard: sudah mati, jangan proses lagi
        if (state.teamHealth <= 0) return;

        // Zeroing before the loop makes the other players' method_6078 calls return at the
        // teamHealth check, so the chain stops after one pass. Their method_6033(0) calls also
        // pass through onSetHealth unchanged, since none of its branches accept zero.
        state.teamHealth = 0;
        state.method_80();

        for (class_3222 otherPlayer : server.method_3760().method_14571()) {
            if (otherPlayer != player && !otherPlayer.method_29504()) {
                otherPlayer.method_6033(0);
                // Each other player dies with a source built from the dying player's
                // method_48923().method_48830(), not from the original source.
                otherPlayer.method_6078(player.method_48923().method_48830());
            }
        }
    }
}
