/*
 * Configures the API error dialog for the navigation screen: retry dismisses it and calls
 * fetchEventApi again, while cancel dismisses it and closes the activity.
 */
package navigation;

import kotlin.Unit;

import api.ApiDialogBuilder;

import com.valtedor.app.modules.navigation.NavigationActivity;

public final class ApiErrorDialogBuilder extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final NavigationActivity activity;

    public ApiErrorDialogBuilder(NavigationActivity navigationActivity) {
        super(1);
        this.activity = navigationActivity;
    }

    @Override
    public Object invoke(Object obj) {
        ApiDialogBuilder apiDialog = (ApiDialogBuilder) obj;
        apiDialog.onRetry(new ConfirmDismissListener(this.activity));
        apiDialog.onCancel(new CancelDismissListener(this.activity));
        return Unit.INSTANCE;
    }
}
