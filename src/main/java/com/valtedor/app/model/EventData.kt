/*
 * Wraps a list of Event records in a single data property.
 */
package com.valtedor.app.model

data class EventData (
    val data: List<Event>,
)
