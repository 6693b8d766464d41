/*
 * Groups the events and challenges that belong to one numbered day.
 */
package com.valtedor.app.model

data class CalendarEvent(
    val day: Int,
    val events: List<Event>,
    val challenges: List<Challenge>
)
