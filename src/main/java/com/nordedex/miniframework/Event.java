package com.nordedex.miniframework;

/**
 * What a container sends to its EventManager: the event id (0 when a control is pressed, 4 when
 * it is released over it, i.e. activated) and the control it came from.
 */
public class Event {

	private final int eventId;
	private final Control source;

	public Event(int eventId, Control source) {
		this.eventId = eventId;
		this.source = source;
	}

	public int getEventId() {
		return eventId;
	}

	public Control getSource() {
		return source;
	}
}
