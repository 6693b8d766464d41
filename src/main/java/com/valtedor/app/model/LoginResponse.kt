/*
 * Carries a signed-in user's profile, session token, coin balance, and today's steps, calories,
 * distance, active time and step timeline.
 */
package com.valtedor.app.model

/**
 * Every field is declared non-null, unlike LocationAddress; today_steps_timeline can still be an
 * empty list.
 */
data class LoginResponse(
    val activity_rate: Int,
    val activity_rate_title: String,
    val birth_date: String,
    val birth_date_p: String,
    val city: String,
    val city_id: Int,
    val coins: Float,
    val first_name: String,
    val gender: Int,
    val height: Int,
    val id: Int,
    val last_name: String,
    val mobile: String,
    val goal: Int,
    val steps: Int,
    val token: String,
    val weight: Int,
    val weight_status: String,
    val zone: String,
    val zone_id: Int,
    val today_steps: Int,
    val today_calories: Float,
    val today_distance: Float,
    val today_active_time: String,
    val today_steps_timeline: List<StepTimeline>
)
