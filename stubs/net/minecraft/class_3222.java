// Stand-in for Minecraft's ServerPlayerEntity (class_3222): a named player in a world, with hunger and a network handler.
package net.minecraft;

public class class_3222 extends class_1309 {
	public final String name;
	public final class_3244 field_13987 = new class_3244(this);
	private final class_3218 world;
	private final class_1702 hungerManager = new class_1702();

	public class_3222(String name, class_3218 world) {
		this.name = name;
		this.world = world;
	}

	public class_3218 method_51469() { return world; }

	public class_1702 method_7344() { return hungerManager; }

	/**
	 * Only prints in this stub. Minecraft's onDeath also drops loot and broadcasts a death
	 * message.
	 */
	public void method_6078(class_1282 source) { System.out.println(name + " died"); }
}
