/*
 * Holds weight figures, an integer type code and WeightTimeline points.
 */
package com.valtedor.app.model

data class SydeVan(
    val last_weight: Float,
    val balance: Float,
    val bmi: Float,
    val balance_type: Int,
    val timeline: List<WeightTimeline>
)
