package com.nordedex.miniframework;

/**
 * Receives the events of a container's controls (Container.setEventManager).
 */
public interface EventManager {
	public void event(Event event);
}
