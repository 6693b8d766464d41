/*
 * Groups a RankTime for each of three periods: the current week, month and year.
 */
package com.valtedor.app.model

data class RankData(
    val current_week: RankTime,
    val current_month: RankTime,
    val current_year: RankTime
)
