package com.evratix.baseproject.eventbus;

/**
 * An app event on the event bus: its type, whether what it reports succeeded, and its data.
 */
public class CommonEvent {
    private final int eventType;
    private final boolean successful;
    private final Object data;

    public CommonEvent(int eventType, boolean successful, Object data) {
        this.eventType = eventType;
        this.successful = successful;
        this.data = data;
    }

    public int getEventType() {
        return eventType;
    }

    public boolean isSuccessful() {
        return successful;
    }

    public Object getData() {
        return data;
    }
}
