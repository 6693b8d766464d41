/*
 * Holds one notification; only is_viewed is var, so it can change in place.
 */
package com.valtedor.app.model

data class NotificationData(
    val id: Int,
    val text: String,
    val avatar: String,
    val notified_at: String,
    var is_viewed: Int,
    val notifiable_id: Int,
    val notifiable_type: String,
    val notifiable_full_name: String
)
