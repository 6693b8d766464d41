/*
 * Pairs a time label with a float calorie value for one timeline point.
 */
package com.valtedor.app.model

data class CalorieTimeline(
    val time: String,
    val calories: Float
)
