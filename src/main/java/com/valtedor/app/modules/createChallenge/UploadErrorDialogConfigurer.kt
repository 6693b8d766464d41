/*
 * Wires an upload error dialog so that retry builds a CreateChallengeErrorListener carrying the
 * failed upload's title and index, while cancel uses the shared
 * CreateChallengeCloseListener.INSTANCE.
 */
package com.valtedor.app.modules.createChallenge

import api.ApiDialogBuilder

internal class UploadErrorDialogConfigurer(
    private val activity: CreateChallengeActivity,
    private val title: String,
    private val index: Int,
) : (ApiDialogBuilder) -> Unit {
    override fun invoke(builder: ApiDialogBuilder) {
        builder.onRetry(
            listener = CreateChallengeErrorListener(
                activity,
                title,
                index
            )
        )
        builder.onCancel(
            listener = CreateChallengeCloseListener.INSTANCE
        )
    }
}
