/*
 * Holds one Rank for each geographic scope: zone, city, province and country.
 */
package com.valtedor.app.model

data class RankTime(
    val zone: Rank,
    val city: Rank,
    val province: Rank,
    val country:Rank
)
