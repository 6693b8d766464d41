/*
 * Pairs a numeric id with a url string as an immutable value.
 */
package com.valtedor.app.model

data class UploadResponse(val id: Int, val url: String)
