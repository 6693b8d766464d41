/*
 * Attaches the two actions of the avatar-upload error dialog: invoke receives the dialog builder,
 * sets retry to start a new upload through AvatarRetryListener and cancel to the shared
 * NoOpDialogListener, and returns Unit.
 */
package app.editprofile.listeners;

import com.valtedor.app.modules.editProfile.EditProfileActivity;

import api.ApiDialogBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/** Configures the avatar-upload error dialog: retry uploads again, the other button only dismisses. */
public final class AvatarErrorDialogBuilder extends Lambda implements Function1 {
    public final EditProfileActivity activity;
    public AvatarErrorDialogBuilder(EditProfileActivity activity) {
        // Arity 1 matches the single builder argument that invoke receives.
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object p1) {
        ApiDialogBuilder dialog = (ApiDialogBuilder) p1;
        dialog.onRetry(new AvatarRetryListener(activity));
        dialog.onCancel(NoOpDialogListener.INSTANCE);
        return Unit.INSTANCE;
    }
}
