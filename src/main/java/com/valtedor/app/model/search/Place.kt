/*
 * Holds a place's id, title, avatar and description, and every property is a read-only val.
 */
package com.valtedor.app.model.search

data class Place(val id: Int,
                 val title: String,
                 val avatar: String,
                 val description: String)
