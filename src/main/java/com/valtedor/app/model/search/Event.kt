/*
 * Holds an event's id, title, avatar and description as read-only values.
 */
package com.valtedor.app.model.search

data class Event(val id: Int,
                 val title: String,
                 val avatar: String,
                 val description: String)
