/*
 * Attaches the actions of the error dialog shown when the city list cannot be fetched: invoke
 * receives the dialog builder, sets retry to refetch through ShowDialogListener and cancel to
 * leave the edit screen through DialogFinishListener, and returns Unit.
 */
package app.editprofile.listeners;

import com.valtedor.app.modules.editProfile.EditProfileActivity;

import api.ApiDialogBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Configures the city-list error dialog: retry reloads the cities, the other
 * button finishes the activity.
 */
public final class CitiesErrorDialogBuilder extends Lambda implements Function1 {
    public final EditProfileActivity activity;
    public CitiesErrorDialogBuilder(EditProfileActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object p1) {
        ApiDialogBuilder dialog = (ApiDialogBuilder) p1;
        dialog.onRetry(new ShowDialogListener(activity));
        dialog.onCancel(new DialogFinishListener(activity));
        return Unit.INSTANCE;
    }
}
