/*
 * Bundles average and total active-time strings with a list of ActiveTimeTimeline points.
 */
package com.valtedor.app.model

data class MideVio(
    val average_active_time: String,
    val total_active_time: String,
    val timeline: List<ActiveTimeTimeline>
)
