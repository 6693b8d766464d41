/*
 * Describes a route by id, title, coins text, points and stops; only color can be reassigned.
 */
package com.valtedor.app.model

data class Route(
    val id: Int,
    val title: String,
    val coins: String,
    val route: List<Point>,
    val stop_locations: List<StopLocation>,
    var color: String
)
