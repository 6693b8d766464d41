/*
 * Holds one timeline point: a time label, active-time text and seconds.
 */
package com.valtedor.app.model

data class ActiveTimeTimeline(
    val time: String,
    val active_time: String,
    val seconds: Int,
)
