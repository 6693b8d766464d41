/*
 * Configures the api.ApiDialogBuilder passed to invoke for a failed month load: its retry reloads
 * the stored year and month through RetryCallback, and its cancel only dismisses.
 */
package calendar;

import kotlin.Unit;

public final class ApiDialogBuilder extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final CalendarFragment $fragment;
    public final int $year;
    public final int $month;

    public ApiDialogBuilder(CalendarFragment calendarFragment, int i, int i2) {
        super(1);
        this.$fragment = calendarFragment;
        this.$year = i;
        this.$month = i2;
    }

    @Override
    public Object invoke(Object obj) {
        api.ApiDialogBuilder apiDialog = (api.ApiDialogBuilder) obj;
        apiDialog.onRetry(new RetryCallback(this.$fragment, this.$year, this.$month));
        apiDialog.onCancel(DismissCallback.INSTANCE);
        // Unit is returned because Function1 must yield a value.
        return Unit.INSTANCE;
    }
}
