/*
 * Holds one member's name, status, steps, admin flag, join time and avatar; Java-serializable,
 * with only last_name nullable.
 */
package com.valtedor.app.model

import java.io.Serializable

data class MemberData(
    val user_id: Int,
    val first_name: String,
    val last_name: String?,
    val status: String,
    val steps: Int,
    val is_admin: Int,
    val joined_at: String,
    val avatar: String
) : Serializable
