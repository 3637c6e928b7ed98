// Stand-in for Fabric API's Event: listeners, called by the stand-in game.
package net.fabricmc.fabric.api.event;

import java.util.*;

public class Event<T> {
	public final List<T> listeners = new ArrayList<>();

	public void register(T listener) { listeners.add(listener); }
}
