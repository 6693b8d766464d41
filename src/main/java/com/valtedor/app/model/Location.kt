/*
 * Holds a place id, latitude and longitude as Doubles, display name and LocationAddress.
 */
package com.valtedor.app.model

data class Location(
    val place_id: Int,
    val lat: Double,
    val lon: Double,
    val display_name: String,
    val address: LocationAddress
)
