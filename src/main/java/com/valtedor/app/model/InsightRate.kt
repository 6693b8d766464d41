/*
 * Holds two integer percentages, average_percent and rate_percent, with no enforced range.
 */
package com.valtedor.app.model

data class InsightRate(
    val average_percent : Int,
    val rate_percent : Int
)
