/*
 * Pairs a title with an integer minute value, and equality compares both fields.
 */
package com.valtedor.app.model

data class WorkoutTime(val title: String, val minute: Int)
