/*
 * Generic envelope pairing a success flag and an optional message with typed data.
 */
package com.valtedor.app.model

data class ApiResponse<T>(
    val success: Boolean,
    val message: String?,
    val data: T
)
