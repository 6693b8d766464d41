/*
 * Generic wrapper that holds a single data value of any type T.
 */
package com.valtedor.app.model

data class PaginatedResponse<T>(
    val data: T
)
