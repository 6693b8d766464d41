/*
 * Groups challenges, events and places together as three lists in one value.
 */
package com.valtedor.app.model

data class NearbyDirections(
    val challenges: List<Challenge>,
    val events: List<Event>,
    val places: List<Place>
)
