/*
 * Groups five insight parts: totals, rates, weekly calories, daily average and daily max.
 */
package com.valtedor.app.model

data class InsightData(
    val totality : InsightTotality,
    val rate : InsightRate,
    val current_week_calories : InsightWeekCalories,
    val daily_average : InsightDailyAverageSteps,
    val daily_max : InsightDailyTopSteps
)
