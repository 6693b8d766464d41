/*
 * Holds the integer fields ess and not_ess, plus an update URL string.
 */
package com.valtedor.app.model

data class AppVersion(
    val ess: Int,
    val not_ess: Int,
    val update_url: String
)
