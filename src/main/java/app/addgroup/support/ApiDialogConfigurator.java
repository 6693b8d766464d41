/*
 * Builds the callback passed to the API error dialog. When invoked with an ApiDialogBuilder, it
 * sets the retry action to a CoverErrorPrimaryAction made from the stored activity and flag, sets
 * cancel to the shared DismissDialogListener, and returns Unit.
 */
package app.addgroup.support;

import com.valtedor.app.modules.addGroup.AddGroupActivity;
import com.valtedor.app.modules.addGroup.DismissDialogListener;

import api.ApiDialogBuilder;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class ApiDialogConfigurator extends Lambda implements Function1 {


    public ApiDialogConfigurator(AddGroupActivity addGroupActivity, boolean needsActiveScreen) {
        // Arity 1 for the Kotlin lambda base, because invoke takes the builder as its only
        // argument.
        super(1);
        activity = addGroupActivity;
        retryOnError = needsActiveScreen;
    }

    @Override
    public Object invoke(Object obj) {
        ApiDialogBuilder apiDialogBuilder = (ApiDialogBuilder) obj;
        CoverErrorPrimaryAction primaryAction = new CoverErrorPrimaryAction(activity, retryOnError);
        apiDialogBuilder.onRetry(primaryAction);
        DismissDialogListener secondaryAction = DismissDialogListener.INSTANCE;
        apiDialogBuilder.onCancel(secondaryAction);
        return Unit.INSTANCE;
    }

    public final AddGroupActivity activity;
    public final boolean retryOnError;
}
