/*
 * Image record whose id defaults to 0, while url (mutable) and localPath default to null.
 */
package com.valtedor.app.model

import java.io.Serializable

data class ImageData(
    val id: Int = 0,
    var url: String? = null,
    val localPath: String? = null
) : Serializable
