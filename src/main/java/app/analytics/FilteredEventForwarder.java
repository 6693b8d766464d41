package app.analytics;

import android.os.Bundle;

import java.util.Set;

import v5.a_2;

import w5.p4_2;

public final class FilteredEventForwarder implements a_2.a_3 {

    public final EventFilterState filterState;

    public FilteredEventForwarder(EventFilterState filterState) {
        this.filterState = filterState;
    }

    /**
     * Forwards an event whose name is in the allowed set, passing its mapped name (or the name
     * itself when there is no mapping) under "events".
     */
    @Override
    public final void a(String origin, String name, Bundle eventParams, long timestamp) {
        // Membership is by exact name; a miss returns without any call.
        if (!filterState.allowedEvents.contains(name)) {
            return;
        }
        Bundle bundle = new Bundle();
        Set<String> excludedEvents = i7.b_2.a;
        String probableMapping = p4_2.a(name);
        // Only the name travels, under code 2; origin, params and timestamp are dropped.
        bundle.putString("events", probableMapping != null ? probableMapping : name);
        ((k7.c_2) filterState.callbacks).a(2, bundle);
    }
}
