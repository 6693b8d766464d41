/*
 * Carries the result of sending steps: the overall and new step counts, coins, and today's totals
 * with a step count per time entry.
 */
package com.valtedor.app.model

/**
 * Only the last four fields are var, so just those can change after construction.
 */
data class SendStepsResponse(
    val all_recorded_steps: Int,
    val coins: Float,
    val new_steps: Int,
    val user_id: Int,
    val today_active_time: String,
    val today_calories: Float,
    val today_distance: Float,
    val today_steps_timeline: List<StepTimeline>,
    var activity_steps:Int,
    var calories:Float,
    var distance:Float,
    var active_time:String
)
