/*
 * Holds a single url string, compared by value as a data class.
 */
package com.valtedor.app.model

data class PaymentRequest(
    val url: String
)
