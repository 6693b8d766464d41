/*
 * Immutable group record that combines scalar fields, nullable coordinates and ids, and nested
 * member and challenge lists.
 */
package com.valtedor.app.model

import java.io.Serializable

/**
 * Java serialization of this object also requires every MemberData and Challenge element in its
 * lists to be Serializable at runtime.
 */
data class Group(
    val id: Int,
    val title: String,
    val description: String,
    val is_public: Int,
    val code: Int,
    val is_admin: Int,
    val link: String,
    val avatar: String,
    val cover: String,
    val lat: Double?,
    val lon: Double?,
    val province_id: Int,
    val province: String,
    val cty_id: Int?,
    val cty: String,
    val zone_id: Int?,
    val zone: String,
    val posts_count: Int,
    val challenges_count: Int,
    val membership_status: Int,
    val members: List<MemberData>,
    val active_challenges: List<Challenge>,
    val is_member: Boolean
) : Serializable
