/*
 * Describes one user entry in search results: id, name, avatar and description.
 */
package com.valtedor.app.model.search

data class User(val id: Int, val full_name: String, val avatar: String, val description: String)
