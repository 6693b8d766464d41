/*
 * Holds a report reason as a numeric id with its title text.
 */
package com.valtedor.app.model

data class ReportReason(
    val id: Int,
    val title: String
)
