/*
 * Wraps a list of UploadResponse under the name url; unlike the other models, it is not
 * Serializable.
 */
package com.valtedor.app.model

data class ImageUrlResponse(
    val url : List<UploadResponse>
)
