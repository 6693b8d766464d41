/*
 * Lazy initializer for CalendarFragment's events adapter. Each invoke makes a new
 * CalendarEventAdapter, and the Lazy calls it once.
 */
package calendar;

import app.adapter.CalendarEventAdapter;

public final class EventAdapterFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final EventAdapterFactory INSTANCE = new EventAdapterFactory();

    public EventAdapterFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        return new CalendarEventAdapter();
    }
}
