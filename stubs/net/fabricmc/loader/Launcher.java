// Stand-in for Fabric Loader: gives fabric.mod.json's mixin configs to Mixin, loads game and mod woven by Mixin's transformer,
// runs each main entrypoint and starts the server on the world folder (the first argument, world by default).
package net.fabricmc.loader;

import com.google.gson.*;
import java.io.*;
import java.lang.reflect.Method;
import java.nio.file.Path;
import net.fabricmc.api.ModInitializer;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.*;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public class Launcher extends ClassLoader {
	static ClassLoader game;
	static IMixinTransformer transformer;

	private Launcher() { super(Launcher.class.getClassLoader()); }

	/** A class's bytes from the class path, or null. */
	static byte[] bytes(String name) throws ClassNotFoundException {
		try (InputStream in = Launcher.class.getClassLoader().getResourceAsStream(name.replace('.', '/') + ".class")) {
			return in == null ? null : in.readAllBytes();
		} catch (IOException e) {
			throw new ClassNotFoundException(name, e);
		}
	}

	protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
		synchronized (getClassLoadingLock(name)) {
			Class<?> c = findLoadedClass(name);
			if (c != null) return c;
			byte[] b = name.matches("(javax?|jdk|sun|org\\.spongepowered|org\\.objectweb|net\\.fabricmc\\.(api|loader))\\..*") ? null : bytes(name);
			if (b == null) return super.loadClass(name, resolve);
			b = transformer.transformClassBytes(name, name, b);
			return defineClass(name, b, 0, b.length);
		}
	}

	public static void main(String[] args) throws Exception {
		MixinBootstrap.init();
		// Reads a single fabric.mod.json from the class path; Fabric Loader discovers the mods.
		JsonObject mod = new Gson().fromJson(new InputStreamReader(Launcher.class.getResourceAsStream("/fabric.mod.json")), JsonObject.class);
		mod.getAsJsonArray("mixins").forEach(config -> Mixins.addConfiguration(config.getAsString()));
		Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
		gotoPhase.setAccessible(true);
		gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
		game = new Launcher();
		// Only main entrypoints run; on a dedicated server Fabric Loader also runs server
		// entrypoints.
		for (JsonElement main : mod.getAsJsonObject("entrypoints").getAsJsonArray("main")) {
			((ModInitializer) game.loadClass(main.getAsString()).getConstructor().newInstance()).onInitialize();
		}
		Path world = Path.of(args.length > 0 ? args[0] : "world");
		((Runnable) game.loadClass("net.minecraft.server.MinecraftServer").getConstructor(Path.class).newInstance(world)).run();
	}
}
