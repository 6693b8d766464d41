/*
 * Wires an API error dialog so that Retry gets a ProfileReloadListener and Cancel gets a
 * ProfileFinishListener, both bound to this activity.
 */
package com.valtedor.app.modules.userProfile

import api.ApiDialogBuilder

internal class ApiDialogConfigurer(
    private val activity: UserProfileActivity
) : Function1<ApiDialogBuilder, Unit> {
    override fun invoke(dialog: ApiDialogBuilder) {
        dialog.onRetry(ProfileReloadListener(activity))
        dialog.onCancel(ProfileFinishListener(activity))
    }
}
