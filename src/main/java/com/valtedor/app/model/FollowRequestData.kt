/*
 * Wraps a list of FollowRequest values under one data field.
 */
package com.valtedor.app.model

data class FollowRequestData(
    val data: List<FollowRequest>
)
