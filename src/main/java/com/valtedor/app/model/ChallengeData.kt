/*
 * Wraps a list of challenges in a single data field.
 */
package com.valtedor.app.model

data class ChallengeData(
    val data: List<Challenge>
)
