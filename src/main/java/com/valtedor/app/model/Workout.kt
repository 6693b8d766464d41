/*
 * Holds one workout record and implements Serializable, so a whole instance, including its route,
 * can go through Java serialization.
 */
package com.valtedor.app.model

import java.io.Serializable

/**
 * is_favorite is the only var, so it can be changed in place, and that changes equals and
 * hashCode. Serializing also needs every route Point to be Serializable.
 */
data class Workout(val ended_at: String,
                   val goal: Int,
                   val id: Int,
                   val started_at: String,
                   val started_at_human: String,
                   val status: Int,
                   val status_title: String,
                   val active_time: String,
                   val today_active_time: String,
                   val title: String,
                   val calories: Float,
                   val steps: Int,
                   val distance: Float,
                   var is_favorite: Boolean,
                   val route: List<com.valtedor.app.model.Point>):Serializable
