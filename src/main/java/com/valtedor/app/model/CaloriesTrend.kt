/*
 * Holds an average and a total calorie figure with their timeline entries.
 */
package com.valtedor.app.model

data class CaloriesTrend(
    val average_calories: Float,
    val total_calories: Float,
    val timeline: List<CalorieTimeline>
)
