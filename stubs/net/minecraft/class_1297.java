// Stand-in for Minecraft's Entity (class_1297): its age in ticks; a removal reason.
package net.minecraft;

public class class_1297 {
	public int field_6012;

	public enum class_5529 { field_26999 }
}
