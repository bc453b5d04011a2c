// Stand-in for the push and marketing SDK's event parser (not served by any registry): reads the events of a server answer from its JSON.
package com.pritanor.android.events;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Parses the events sent by the server: {"events": [{"id": .., "payload": {"event": {"eventId": ..}}}, ..]}.
 */
public final class EventParser {

    /** The events of the answer, in their order; none when it has no "events" array */
    public List<Event> parseEvents(JSONObject response) {
        List<Event> events = new ArrayList<>();
        JSONArray array = response == null ? null : response.optJSONArray("events");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject event = array.optJSONObject(i);
                if (event != null) {
                    events.add(new Event(event));
                }
            }
        }
        return events;
    }

    public static final class Event {

        private final String id;
        private final Payload payload;

        Event(JSONObject json) {
            // events sent to a test device carry no campaign id and are kept under "-1"
            id = json.optString("id", "-1");
            payload = new Payload(json.optJSONObject("payload"));
        }

        /** The id the event is kept under in the EventStore */
        public String getId() {
            return id;
        }

        public Payload getPayload() {
            return payload;
        }
    }

    public static final class Payload {

        private final EventInfo event;

        Payload(JSONObject json) {
            event = new EventInfo(json == null ? null : json.optJSONObject("event"));
        }

        public EventInfo getEvent() {
            return event;
        }
    }

    public static final class EventInfo {

        private final int eventId;

        EventInfo(JSONObject json) {
            eventId = json == null ? 0 : json.optInt("eventId");
        }

        public int getEventId() {
            return eventId;
        }
    }
}
