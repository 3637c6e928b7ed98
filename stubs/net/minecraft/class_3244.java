// Stand-in for Minecraft's ServerPlayNetworkHandler (class_3244): prints each packet it sends.
package net.minecraft;

public record class_3244(class_3222 method_32311) {
	public void method_14364(class_2749 p) {
		System.out.println(method_32311.name + " <- health " + p.health() + " food " + p.food() + " saturation " + p.saturation());
	}
}
