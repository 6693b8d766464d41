/*
 * Holds one user's identity, location, activity totals, weekly timelines, groups, expertises and
 * rank data in one value.
 */
package com.valtedor.app.model

/**
 * Only private_account, following_status, followers_count, following_count and is_following are
 * var, so these can change on an existing instance; equals and hashCode include them, so changing
 * one changes how the instance compares.
 */
data class UserProfile(
    val activity_rate: Int,
    val activity_rate_title: String,
    val age: Int,
    var private_account: Boolean,
    var following_status: Int,
    val avatar: String,
    val bio: String?,
    val city: String,
    val city_id: Int,
    val code: String,
    val first_name: String,
    var followers_count: Int,
    var following_count: Int,
    val groups: List<Group>,
    val expertises: List<Expertise>,
    val id: Int,
    var is_following: Boolean,
    val last_name: String,
    val role: Int,
    val steps: Int,
    val week_avg_distance: Float,
    val week_avg_steps: Int,
    val week_total_distance: Float,
    val week_total_steps: Int,
    val weekly_distance_timeline: List<DistanceWeeklyTimeline>,
    val weekly_steps_timeline: List<StepWeeklyTimeline>,
    val zone: String,
    val zone_id: Int,
    val ranks: RankData
)
