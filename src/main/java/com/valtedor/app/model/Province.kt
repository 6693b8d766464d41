/*
 * Groups a list of cities under a province id and title.
 */
package com.valtedor.app.model

data class Province(
    val id: Int,
    val title: String,
    val cities: List<City>
)
