package app.analytics;

import android.os.Bundle;

import java.util.HashSet;

import v5.a_2;

public final class EventForwarder implements a_2.a_3 {

    public final EventForwarderRegistrar owner;

    public EventForwarder(EventForwarderRegistrar owner) {
        this.owner = owner;
    }

    /**
     * Forwards every event with an origin other than "crash" and a name outside the excluded set,
     * as a bundle of its name, timestamp and params.
     */
    @Override
    public final void a(String origin, String name, Bundle params, long timestamp) {
        // Null or "crash" origins and excluded names are skipped. The cast requires the excluded
        // set to be a HashSet.
        if (origin == null || origin.equals("crash") || ((HashSet) i7.b_2.a).contains(name)) {
            return;
        }

        // Sent under code 3, unlike the code 2 used by FilteredEventForwarder.
        Bundle logBundle = new Bundle();
        logBundle.putString("name", name);
        logBundle.putLong("timestampInMillis", timestamp);
        logBundle.putBundle("params", params);

        ((k7.c_2) owner.logger).a(3, logBundle);
    }
}
