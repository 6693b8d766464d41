/*
 * Pairs a sport id with its icon string and the sport name text.
 */
package com.valtedor.app.model

data class Sport(
    val id: Int,
    val icon: String,
    val sport: String
)
