// Stand-in for Minecraft's ServerCommandSource (class_2168): who runs a command, and its permission level; feedback goes to the console.
package net.minecraft;

import java.util.function.Supplier;
import net.minecraft.server.MinecraftServer;

public record class_2168(MinecraftServer method_9211, int method_75037) {
	/**
	 * The broadcastToOps flag is ignored here. In Minecraft, a true value also relays the feedback
	 * to operators.
	 */
	public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) {
		System.out.println(feedback.get().string().replaceAll("§.", ""));
	}
}
