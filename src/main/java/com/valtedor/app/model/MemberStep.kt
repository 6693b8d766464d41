/*
 * Holds one member's step count, name, admin flag, avatar and join time.
 */
package com.valtedor.app.model

data class MemberStep(
    val user_id: Int,
    val first_name: String,
    val last_name: String,
    val is_admin: Int,
    val steps: Int,
    val avatar: String,
    val joined_at: String
)
