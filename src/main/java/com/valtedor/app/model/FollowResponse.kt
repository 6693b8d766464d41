/*
 * Holds a single integer status field, which nothing here interprets.
 */
package com.valtedor.app.model

data class FollowResponse(
    val follow_request_status: Int
)
