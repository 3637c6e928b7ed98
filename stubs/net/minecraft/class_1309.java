// Stand-in for Minecraft's LivingEntity (class_1309): health from 0 (dead) to 20.
package net.minecraft;

public class class_1309 extends class_1297 {
	private float health = 20;

	public void method_5670() {}

	public void method_6033(float health) { this.health = Math.max(0, Math.min(health, method_6063())); }

	public float method_6032() { return health; }

	/**
	 * Always 20 here; Minecraft reads the max health attribute.
	 */
	public float method_6063() { return 20; }

	public boolean method_29504() { return health <= 0; }

	public class_8109 method_48923() { return new class_8109(); }
}
