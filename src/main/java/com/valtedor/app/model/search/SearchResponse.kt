/*
 * Carries search results by kind; every list defaults to empty when not passed.
 */
package com.valtedor.app.model.search

data class SearchResponse(
    val users: List<User> = emptyList(),
    val events: List<Event> = emptyList(),
    val groups: List<Group> = emptyList(),
    val challenges: List<Challenge> = emptyList(),
    val places: List<Place> = emptyList())
