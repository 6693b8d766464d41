package calendar;

import app.common.PersianCalendar;

/**
 * Supplies the starting date the calendar opens on.
 */
public final class TodayProvider extends ld.h_2 implements kd.a_2 {
    public static final TodayProvider INSTANCE = new TodayProvider();

    public TodayProvider() {
        super(0);
    }

    @Override
    public Object a() {
        return PersianCalendar.currentJulianDay();
    }
}
