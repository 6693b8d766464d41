/*
 * Holds step, calorie and distance totals; active_time and from_date stay unparsed strings.
 */
package com.valtedor.app.model

data class InsightTotality(
    val active_time : String,
    val calories : Float,
    val distance : Float,
    val from_date : String,
    val steps : Int
)
