// Stand-in for Minecraft's PersistentState (class_18): method_80 marks it to be saved.
package net.minecraft;

public class class_18 {
	boolean dirty;

	public void method_80() { dirty = true; }
}
