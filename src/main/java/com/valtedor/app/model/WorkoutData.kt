/*
 * Wraps a list of Workout objects under a single data property.
 */
package com.valtedor.app.model

data class WorkoutData(val data: List<Workout>)
