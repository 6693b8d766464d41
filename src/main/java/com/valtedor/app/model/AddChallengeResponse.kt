/*
 * Carries the single challenge_id integer returned as an add-challenge payload.
 */
package com.valtedor.app.model

data class AddChallengeResponse(
    val challenge_id: Int
)
