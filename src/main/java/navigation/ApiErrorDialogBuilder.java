package navigation;

import ad.j_2;

import api.ApiDialogBuilder;

import com.valtedor.app.modules.navigation.NavigationActivity;

public final class ApiErrorDialogBuilder extends ld.h_2 implements kd.l_2 {
    public final NavigationActivity activity;

    public ApiErrorDialogBuilder(NavigationActivity navigationActivity) {
        super(1);
        this.activity = navigationActivity;
    }

    @Override
    public Object f(Object obj) {
        // Attaches the retry and cancel actions to the dialog. The same activity is passed to both
        // listeners.
        ApiDialogBuilder apiDialog = (ApiDialogBuilder) obj;
        apiDialog.onRetry(new ConfirmDismissListener(this.activity));
        apiDialog.onCancel(new CancelDismissListener(this.activity));
        return j_2.a;
    }
}
