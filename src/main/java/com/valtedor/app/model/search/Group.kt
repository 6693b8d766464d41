/*
 * Has the same four fields as Event and Place, but data-class equality never matches across these
 * types.
 */
package com.valtedor.app.model.search

data class Group(val id: Int,
                 val title: String,
                 val avatar: String,
                 val description: String)
