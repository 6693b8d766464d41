/*
 * Configures an API error dialog so that retry goes to a CreateChallengeRefreshListener and cancel
 * to a CreateChallengeFinishListener, both bound to the activity.
 */
package com.valtedor.app.modules.createChallenge

import api.ApiDialogBuilder

internal class ApiErrorDialogConfigurer(private val activity: CreateChallengeActivity) : (ApiDialogBuilder) -> Unit {
    override fun invoke(builder: ApiDialogBuilder) {
        builder.onRetry(listener = CreateChallengeRefreshListener(activity))
        builder.onCancel(listener = CreateChallengeFinishListener(activity))
    }
}
