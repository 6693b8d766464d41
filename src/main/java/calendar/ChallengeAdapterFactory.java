/*
 * Lazy initializer for CalendarFragment's challenges adapter. Each invoke makes a new
 * CalendarChallengeAdapter, and the Lazy calls it once.
 */
package calendar;

import app.adapter.CalendarChallengeAdapter;

public final class ChallengeAdapterFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final ChallengeAdapterFactory INSTANCE = new ChallengeAdapterFactory();

    public ChallengeAdapterFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        return new CalendarChallengeAdapter();
    }
}
