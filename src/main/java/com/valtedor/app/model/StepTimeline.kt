/*
 * Pairs a time string with a step count, one entry in SendStepsResponse's timeline list.
 */
package com.valtedor.app.model

data class StepTimeline(
    val time: String,
    val steps: Int
)
