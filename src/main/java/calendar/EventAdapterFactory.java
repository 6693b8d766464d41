package calendar;

import app.adapter.CalendarEventAdapter;

/**
 * Lazy factory for the events list adapter; each call builds a new one.
 */
public final class EventAdapterFactory extends ld.h_2 implements kd.a_2 {
    public static final EventAdapterFactory INSTANCE = new EventAdapterFactory();

    public EventAdapterFactory() {
        super(0);
    }

    @Override
    public Object a() {
        return new CalendarEventAdapter();
    }
}
