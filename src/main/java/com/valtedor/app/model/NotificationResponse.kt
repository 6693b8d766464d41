/*
 * Carries one page of NotificationData plus page numbers and first/last page URLs.
 */
package com.valtedor.app.model

data class NotificationResponse(
    val current_page: Int,
    val data: List<NotificationData>,
    val first_page_url: String,
    val from: Int,
    val last_page: Int,
    val last_page_url: String
)
