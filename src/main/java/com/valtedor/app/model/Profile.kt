/*
 * Holds a user's profile as one immutable value of personal, body, location and activity fields.
 */
package com.valtedor.app.model

/**
 * The only nullable field is zone_id, so a profile may have no zone id; birth_date and
 * birth_date_p are both plain strings.
 */
data class Profile(
    val activity_rate: Int,
    val activity_rate_title: String,
    val birth_date: String,
    val birth_date_p: String,
    val city: String,
    val city_id: Int,
    val coins: Float,
    val first_name: String,
    val gender: Int,
    val goal: Int,
    val height: Int,
    val id: Int,
    val last_name: String,
    val mobile: String,
    val steps: Int,
    val weight: Int,
    val weight_status: String,
    val zone: String,
    val zone_id: Int?,
    val private_account: Boolean
)
