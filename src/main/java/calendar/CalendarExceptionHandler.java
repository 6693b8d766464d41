/*
 * Coroutine exception handler attached to each events load. It keeps the fragment, year and month
 * so that a failure can be reported, and retried, for that same month.
 */
package calendar;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class CalendarExceptionHandler extends kotlin.coroutines.AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public final CalendarFragment fragment;
    public final int year;
    public final int month;

    @Override
    public void handleException(kotlin.coroutines.CoroutineContext coroutineContext, Throwable th) {
        // The error work is relaunched on the Main dispatcher because handleException can run on
        // the IO thread of the failed load, and the error work touches views.
        kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.GlobalScope.INSTANCE, kotlinx.coroutines.Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT, new FetchErrorHandler(this.fragment, th, this.year, this.month, null));
    }

    public CalendarExceptionHandler(CoroutineExceptionHandler.Key key, CalendarFragment calendarFragment, int i, int i2) {
        super(key);
        this.fragment = calendarFragment;
        this.year = i;
        this.month = i2;
    }
}
