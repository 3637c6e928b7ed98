/*
 * Registers a syncconfig command tree in which each setter subcommand parses one argument, loads
 * the shared TeamState from the server, writes one field, calls method_80 on the state and reports
 * the new value back to the sender. The float arguments are limited to 0.1 through 5.0 by the
 * argument parser, so handlers never see an out-of-range multiplier. The status subcommand only
 * reads the four settings. A requires check on the source gates the whole tree.
 */
package com.example;

import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.arguments.FloatArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;

public class ConfigCommand {

    /**
     * The tree is added inside the registration callback rather than at call time; onInitialize
     * calls this method.
     */
    public static void register() {
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) ->
            dispatcher.register(buildCommand())
        );
    }

    private static LiteralArgumentBuilder<class_2168> buildCommand() {
        // The requirement is checked on the root node, so a source that fails
        // class_2170.field_31839.method_75022 cannot use any subcommand, status included.
        return class_2170.method_9247("syncconfig")
            .requires(source -> class_2170.field_31839.method_75022(source.method_75037()))

            // /syncconfig hunger <multiplier>
            .then(class_2170.method_9247("hunger")
                .then(class_2170.method_9244("multiplier", FloatArgumentType.floatArg(0.1f, 5.0f))
                    .executes(ctx -> {
                        // The value is already bounded by floatArg(0.1f, 5.0f). Input such as 6 is
                        // rejected by the parser before this lambda runs.
                        float val = FloatArgumentType.getFloat(ctx, "multiplier");
                        TeamState state = TeamState.getServerState(ctx.getSource().method_9211());
                        // HungerManagerMixin works with this value minus one, so 1.0 leaves food
                        // changes untouched and 2.0 removes extra food.
                        state.hungerRateMultiplier = val;
                        state.method_80();
                        ctx.getSource().method_9226(() -> class_2561.method_43470("§a[SyncMod] §fHunger multiplier: §e" + val + "x"), true);
                        // Returning 1 reports a single success to the dispatcher.
                        return 1;
                    })
                )
            )

            // /syncconfig saturation <multiplier>
            .then(class_2170.method_9247("saturation")
                .then(class_2170.method_9244("multiplier", FloatArgumentType.floatArg(0.1f, 5.0f))
                    .executes(ctx -> {
                        float val = FloatArgumentType.getFloat(ctx, "multiplier");
                        TeamState state = TeamState.getServerState(ctx.getSource().method_9211());
                        // HungerManagerMixin reads this on every tick, and 1.0 switches the
                        // saturation adjustment off there.
                        state.saturationRateMultiplier = val;
                        state.method_80();
                        ctx.getSource().method_9226(() -> class_2561.method_43470("§a[SyncMod] §fSaturation multiplier: §e" + val + "x"), true);
                        return 1;
                    })
                )
            )

            // /syncconfig healthregen <multiplier>
            .then(class_2170.method_9247("healthregen")
                .then(class_2170.method_9244("multiplier", FloatArgumentType.floatArg(0.1f, 5.0f))
                    .executes(ctx -> {
                        float val = FloatArgumentType.getFloat(ctx, "multiplier");
                        TeamState state = TeamState.getServerState(ctx.getSource().method_9211());
                        // LivingEntityMixin skips its regen logic when this value is within 0.01
                        // of 1.0.
                        state.healthRegenMultiplier = val;
                        state.method_80();
                        // The exact comparison picks the message. 1.0f is exactly representable,
                        // so an argument of 1 prints normal, while 1.5 prints 1.5x.
                        String msg = val == 1.0f ? "§a[SyncMod] §fHealth regen: §enormal" : "§a[SyncMod] §fHealth regen multiplier: §e" + val + "x";
                        ctx.getSource().method_9226(() -> class_2561.method_43470(msg), true);
                        return 1;
                    })
                )
            )

            // /syncconfig syncdeaths <true|false>
            .then(class_2170.method_9247("syncdeaths")
                .then(class_2170.method_9244("enabled", BoolArgumentType.bool())
                    .executes(ctx -> {
                        boolean val = BoolArgumentType.getBool(ctx, "enabled");
                        TeamState state = TeamState.getServerState(ctx.getSource().method_9211());
                        // When this is false, ServerPlayerEntityMixin returns before touching team
                        // health or other players.
                        state.syncDeaths = val;
                        state.method_80();
                        String msg = val ? "§a[SyncMod] §fDeath sync: §aenabled" : "§a[SyncMod] §fDeath sync: §cdisabled";
                        ctx.getSource().method_9226(() -> class_2561.method_43470(msg), true);
                        return 1;
                    })
                )
            )

            // /syncconfig status
            .then(class_2170.method_9247("status")
                .executes(ctx -> {
                    // Read only: no field is written and method_80 is not called.
                    TeamState state = TeamState.getServerState(ctx.getSource().method_9211());
                    // Feedback is sent with false here, while every setter passes true.
                    ctx.getSource().method_9226(() -> class_2561.method_43470(
                        "§6═══ SyncMod Config ═══\n" +
                        "§fHunger     : §e" + state.hungerRateMultiplier + "x\n" +
                        "§fSaturation : §e" + state.saturationRateMultiplier + "x\n" +
                        "§fHealth regen: §e" + state.healthRegenMultiplier + "x\n" +
                        "§fDeath sync : " + (state.syncDeaths ? "§aenabled" : "§cdisabled")
                    ), false);
                    return 1;
                })
            );
    }
}
