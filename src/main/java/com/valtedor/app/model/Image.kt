/*
 * Pairs an image id with its url, and is Serializable like the other models.
 */
package com.valtedor.app.model

import java.io.Serializable

data class Image(
    val id: Int,
    val url: String
) : Serializable
