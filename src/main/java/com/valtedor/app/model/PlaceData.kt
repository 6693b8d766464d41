/*
 * Wraps a list of places under a single data field.
 */
package com.valtedor.app.model

data class PlaceData(
    val data: List<Place>
)
