// Stand-in for Minecraft's HungerManager (class_1702): food and saturation; a player who does nothing tires nothing.
package net.minecraft;

public class class_1702 {
	private int field_7756 = 20;
	private float field_7753 = 5;

	/**
	 * Empty in this stub. Minecraft's version also heals or starves the player depending on food
	 * level.
	 */
	public void method_7588(class_3222 player) {}

	public int method_7586() { return field_7756; }

	public float method_7589() { return field_7753; }

	public void method_7580(int food) { field_7756 = food; }

	public void method_7581(float saturation) { field_7753 = saturation; }
}
