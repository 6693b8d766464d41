package calendar;

import app.adapter.CalendarChallengeAdapter;

/**
 * Lazy factory for the challenges list adapter; each call builds a new one.
 */
public final class ChallengeAdapterFactory extends ld.h_2 implements kd.a_2 {
    public static final ChallengeAdapterFactory INSTANCE = new ChallengeAdapterFactory();

    public ChallengeAdapterFactory() {
        super(0);
    }

    @Override
    public Object a() {
        return new CalendarChallengeAdapter();
    }
}
