/*
 * Holds one event as an immutable record: scalar fields, six nullable fields, and nested lists of
 * images, awards, services, members, points and routes. It has no behaviour of its own.
 */
package com.valtedor.app.model

/**
 * As a data class, its equals, hashCode and copy cover every constructor property, including all
 * seven lists, so two events are equal only when each list is also equal.
 */
data class Event(
    val id: Int,
    val address: String,
    val avatar: String,
    val cover: String,
    val start_at_p: String,
    val end_at_p: String,
    val created_at_human: String,
    val description: String,
    val feature: String?,
    val remain_max_member: Int?,
    val price: Float,
    val user_coin: Float,
    val qr_code: String,
    val title: String,
    val lon: Double?,
    val lat: Double?,
    val user_full_name: String,
    val user_id: Int,
    val user_status: Int,
    val status: Int,
    val user_started_at: String?,
    val user_started_at_human: String,
    val user_ended_at: String?,
    val images: List<ImageData>,
    val awards: List<Award>,
    val services: List<Service>,
    val is_member: Boolean,
    val is_free: Boolean,
    val is_finished: Boolean,
    val members_count: Int,
    val steps: Int,
    val calories: Float,
    val distance: Float,
    val remain_time: String,
    val members: List<MemberData>,
    val coordinates: List<Point>,
    val routes: List<Route>,
    val is_scan_require: Int
)
