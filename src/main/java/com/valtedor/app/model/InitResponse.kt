/*
 * Holds one read-only snapshot of a user's profile, step and distance statistics, social
 * connections, timelines, notifications and nearby groups, events and places, with no behavior of
 * its own.
 */
package com.valtedor.app.model

/**
 * Every property is a val set in the constructor, so the generated equals, hashCode, toString and
 * copy cover all of them; only zone_id and bio accept null, so every other value, including each
 * list, must be given non-null when an instance is built.
 */
data class InitResponse(
    val activity_rate: Int,
    val activity_rate_title: String,
    val avatar: String,
    val code: String,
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
    val week_total_steps: Int,
    val week_avg_steps: Int,
    val week_total_distance: Float,
    val week_avg_distance: Float,
    val bio: String?,
    val expertises: List<Expertise>,
    val followers: List<User>,
    val following: List<User>,
    val today_steps_timeline: List<StepTimeline>,
    val weekly_steps_timeline: List<StepWeeklyTimeline>,
    val weekly_distance_timeline: List<DistanceWeeklyTimeline>,
    val notifies: List<NotificationData>,
    val near_groups: List<Group>,
    val events: List<Event>,
    val groups: List<Group>,
    val goals: List<Int>,
    val activity_rates: List<ActivityLevel>,
    val is_following: Boolean,
    val ranks: RankData,
    val private_account: Boolean,
    val coachs: List<Coach>,
    val near_places: List<Place>
)
