/*
 * Describes a named point by latitude and longitude, carrying a coin count.
 */
package com.valtedor.app.model

data class StopLocation(val coins: Int, val lat: Double, val lon: Double, val name: String)
