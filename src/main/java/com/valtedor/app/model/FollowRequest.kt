/*
 * Immutable four-field value class, with equals, hashCode and copy generated by the data class.
 */
package com.valtedor.app.model

data class FollowRequest(
    val user_id: Int,
    val user_full_name: String,
    val avatar: String,
    val requested_at: String
)
