// Stand-in for the Easemob chat SDK (not served by any registry): a chat event and its data.
package com.easemob;

public class EMNotifierEvent {

    public enum Event {
        /** data is the new EMMessage */
        EventNewMessage,
        /** data is a List of EMMessage */
        EventOfflineMessage
    }

    private final Event event;
    private final Object data;

    public EMNotifierEvent(Event event, Object data) {
        this.event = event;
        this.data = data;
    }

    public Event getEvent() {
        return event;
    }

    public Object getData() {
        return data;
    }
}
