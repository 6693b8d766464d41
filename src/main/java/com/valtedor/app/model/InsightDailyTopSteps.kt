/*
 * Pairs a datetime string and step count with its StepTimeline list.
 */
package com.valtedor.app.model

data class InsightDailyTopSteps(
    val datetime : String,
    val steps : Int,
    val timeline : List<StepTimeline>
)
