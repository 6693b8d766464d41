/*
 * Immutable value holding a coach's id, full name and avatar string.
 */
package com.valtedor.app.model

data class Coach(val avatar: String, val full_name: String, val id: Int)
