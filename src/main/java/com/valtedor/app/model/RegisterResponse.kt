/*
 * Holds the user profile returned after registration, including its token. Fields typed Any carry
 * no specific declared type, so code that reads them must check or cast them first.
 */
package com.valtedor.app.model

data class RegisterResponse(
    val activity_rate: Any,
    val activity_rate_title: Any,
    val birth_date: String,
    val birth_date_p: String,
    val city: String,
    val city_id: Int,
    val coins: Int,
    val first_name: String,
    val gender: Int,
    val goal: Int,
    val height: Any,
    val id: Int,
    val last_name: String,
    val mobile: String,
    val steps: Int,
    val token: String,
    val weight: Any,
    val weight_status: Any,
    val zone: String,
    val zone_id: Int
)
