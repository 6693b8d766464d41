/*
 * Holds a latitude and longitude pair that can go through Java serialization.
 */
package com.valtedor.app.model

import java.io.Serializable

data class Point(
    val lat: Double,
    val lon: Double
) : Serializable
