/*
 * Lazy initializer for CalendarFragment's start date. getInitialDate casts its
 * PersianCalendar.currentJulianDay result to PersianDate.
 */
package calendar;

import app.common.PersianCalendar;

public final class TodayProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final TodayProvider INSTANCE = new TodayProvider();

    public TodayProvider() {
        super(0);
    }

    @Override
    public Object invoke() {
        return PersianCalendar.currentJulianDay();
    }
}
