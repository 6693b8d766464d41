/*
 * Hands a new EventForwarder, which reports through logger, to analytics.a.
 */
package app.analytics;

import h7.a_2;

public final class EventForwarderRegistrar {

    public final a_2.b_2 logger;

    public EventForwarderRegistrar(v5.a_2 analytics, a_2.b_2 logger) {
        this.logger = logger;
        analytics.a(new EventForwarder(this));
    }
}
