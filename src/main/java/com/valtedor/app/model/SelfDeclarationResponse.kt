/*
 * Carries a user's activity totals: active time as text, calories, distance and step count.
 */
package com.valtedor.app.model

data class SelfDeclarationResponse(
    val active_time: String,
    val calories: Float,
    val distance: Float,
    val steps: Int,
    val user_id: Int
)
