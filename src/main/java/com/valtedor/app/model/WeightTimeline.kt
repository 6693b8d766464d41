/*
 * Pairs a time string with a weight that may be null.
 */
package com.valtedor.app.model

data class WeightTimeline(
    val time: String,
    val weight: Float?
)
