/*
 * Latitude and longitude pair, made Serializable so Java serialization can carry it.
 */
package com.valtedor.app.model

import java.io.Serializable

data class PickedLocation(
    val lat: Double,
    val lng: Double
) : Serializable
