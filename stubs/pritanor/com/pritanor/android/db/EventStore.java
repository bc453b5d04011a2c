// Stand-in for the push and marketing SDK's event store (not served by any registry): keeps the parsed events in memory by id.
package com.pritanor.android.db;

import android.content.Context;

import com.pritanor.android.events.EventParser;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The events the SDK keeps, each under its id.
 */
public final class EventStore {

    private static EventStore instance;

    private final List<EventParser.Event> events = new ArrayList<>();

    private EventStore() {
    }

    public static synchronized EventStore getInstance(WeakReference<Context> contextRef) {
        if (instance == null) {
            instance = new EventStore();
        }
        return instance;
    }

    public synchronized void insertEvents(List<EventParser.Event> newEvents) {
        events.addAll(newEvents);
    }

    /** Removes the events kept under id */
    public synchronized void deleteEvents(String id) {
        events.removeIf(event -> event.getId().equals(id));
    }
}
