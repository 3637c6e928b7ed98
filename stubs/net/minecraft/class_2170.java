// Stand-in for Minecraft's CommandManager (class_2170): owns the dispatcher, fires CommandRegistrationCallback, runs typed lines.
package net.minecraft;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.builder.*;
import java.util.function.Function;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;

public class class_2170 {
	/** Passes operators: permission level 2 and up. */
	public static final PermissionCheck field_31839 = permission -> permission >= 2;
	private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();

	/**
	 * Registry access and environment are null in this stub, unlike Fabric, which passes both.
	 */
	public class_2170() { CommandRegistrationCallback.EVENT.listeners.forEach(c -> c.register(dispatcher, null, null)); }

	public static LiteralArgumentBuilder<class_2168> method_9247(String literal) { return new LiteralArgumentBuilder<>(literal); }

	public static <T> RequiredArgumentBuilder<class_2168, T> method_9244(String name, Function<String, T> type) {
		return new RequiredArgumentBuilder<>(name, type);
	}

	/** Runs the line as the source; prints a refusal. */
	public void execute(class_2168 source, String line) {
		try {
			dispatcher.execute(line, source);
		} catch (IllegalArgumentException e) {
			System.out.println(e.getMessage());
		}
	}

	public interface PermissionCheck {
		boolean method_75022(int permission);
	}
}
