/*
 * One day label paired with a float distance; data-class equality compares both fields.
 */
package com.valtedor.app.model

data class DistanceWeeklyTimeline(val day: String, val distance: Float)
