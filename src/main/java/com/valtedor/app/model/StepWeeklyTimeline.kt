/*
 * Holds one day label paired with its step count as an immutable value.
 */
package com.valtedor.app.model

data class StepWeeklyTimeline(val day: String, val steps: Int)
