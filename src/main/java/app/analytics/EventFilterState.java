/*
 * Hands a new FilteredEventForwarder to analytics.a; that forwarder sends only names found in
 * allowedEvents, initially empty, to callbacks.
 */
package app.analytics;

import h7.a_2;

import java.util.HashSet;
import java.util.Set;

public final class EventFilterState {

    public final a_2.b_2 callbacks;
    public final Set<String> allowedEvents;


    public EventFilterState(v5.a_2 analytics, a_2.b_2 callbacks) {
        this.callbacks = callbacks;
        analytics.a(new FilteredEventForwarder(this));
        allowedEvents = new HashSet<String>();
    }
}
