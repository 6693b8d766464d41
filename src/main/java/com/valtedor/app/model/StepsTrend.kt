/*
 * Groups average and total step counts with a timeline list of StepTimeline entries.
 */
package com.valtedor.app.model

data class StepsTrend(
    val average_steps: Int,
    val total_steps: Int,
    val timeline: List<StepTimeline>
)
