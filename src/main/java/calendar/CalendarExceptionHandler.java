package calendar;

import kotlinx.coroutines.CoroutineExceptionHandler;

/**
 * Keeps the failed request's year and month so the error path can retry exactly that month.
 */
public final class CalendarExceptionHandler extends dd.a_2 implements CoroutineExceptionHandler {
    public final CalendarFragment fragment;
    public final int year;
    public final int month;

    @Override
    public void handleException(dd.f_2 coroutineContext, Throwable th) {
        // Hands the error to FetchErrorHandler, which updates the views.
        sd.f_2.i(ud.h0_2.n, wd.k_2.a, null, new FetchErrorHandler(this.fragment, th, this.year, this.month, null), 2, null);
    }

    public CalendarExceptionHandler(CoroutineExceptionHandler.Key key, CalendarFragment calendarFragment, int i, int i2) {
        super(key);
        this.fragment = calendarFragment;
        this.year = i;
        this.month = i2;
    }
}
