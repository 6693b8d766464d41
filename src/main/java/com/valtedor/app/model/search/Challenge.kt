/*
 * Holds a challenge's id, title, avatar and description, plus the id and title of its group.
 */
package com.valtedor.app.model.search

data class Challenge(val id: Int,
                     val title: String,
                     val avatar: String,
                     val group_id: Int,
                     val group_title: String,
                     val description: String)
