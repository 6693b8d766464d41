/*
 * Award record with coin value and icon, plus an optional winner name and avatar; it is
 * Serializable.
 */
package com.valtedor.app.model

import java.io.Serializable

data class Award(
    val id: Int,
    val title: String,
    val coin: Int,
    val icon: String,
    val winner_fullname: String?,
    val winner_avatar:String?
) : Serializable
