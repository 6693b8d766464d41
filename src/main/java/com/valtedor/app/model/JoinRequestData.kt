/*
 * Describes one join request by ids, names and avatar; only last_name may be null.
 */
package com.valtedor.app.model

data class JoinRequestData(
    val id: Int,
    val user_id: Int,
    val first_name: String,
    val last_name: String?,
    val avatar: String
)
