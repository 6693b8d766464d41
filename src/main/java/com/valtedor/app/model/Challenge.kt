/*
 * Describes one challenge as a flat record of schedule, location, price, status and membership
 * flags, with nested lists of images, awards, services, members, coordinates and routes.
 */
package com.valtedor.app.model

import java.io.Serializable

/**
 * Java serialization of an instance succeeds only if every nested element type is serializable
 * too. Location, feature, member limits and user start and end times are nullable.
 */
data class Challenge(
    val id: Int,
    val group_id: Int,
    val address: String,
    val avatar: String,
    val cover: String,
    val start_at_p: String,
    val end_at_p: String,
    val created_at_human: String,
    val description: String,
    val feature: String?,
    val lon: Double?,
    val lat: Double?,
    val max_member: Int?,
    val remain_max_member: Int?,
    val price: Float,
    val user_coin: Float,
    val qr_code: String,
    val title: String,
    val user_full_name: String,
    val user_id: Int,
    val images: List<ImageData>,
    val awards: List<Award>,
    val services: List<Service>,
    val is_member: Boolean,
    val is_free: Boolean,
    val is_my_own: Boolean,
    val status: Int,
    val user_status: Int,
    val status_title: String,
    val user_started_at: String?,
    val user_started_at_human: String,
    val user_ended_at: String?,
    val members_count: Int,
    val steps: Int,
    val need_to_pay: Int,
    val members: List<MemberData>,
    val coordinates: List<Point>,
    val routes: List<Route>
) : Serializable
