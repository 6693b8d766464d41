/*
 * Groups a city's numeric id and title with its list of Zone values.
 */
package com.valtedor.app.model

data class City(val id: Int, val title: String, val zones: List<Zone>)
