/*
 * Wraps a single Int, member_request_status, with no range checked here.
 */
package com.valtedor.app.model

data class JoinGroupResponse(
    val member_request_status : Int
)
