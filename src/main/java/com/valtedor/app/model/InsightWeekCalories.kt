/*
 * Holds this week's calories, the calorie goal and last week's calories.
 */
package com.valtedor.app.model

data class InsightWeekCalories(
    val calories: Float,
    val calories_goal: Float,
    val last_week_calories: Float
)
