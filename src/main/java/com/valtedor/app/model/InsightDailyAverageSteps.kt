/*
 * Holds a step count together with its list of StepTimeline entries.
 */
package com.valtedor.app.model

data class InsightDailyAverageSteps(
    val steps : Int,
    val timeline : List<StepTimeline>
)
