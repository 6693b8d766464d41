/*
 * Wraps one Boolean, is_like, so a like state travels as an object.
 */
package com.valtedor.app.model

data class LikeResponse(
    val is_like : Boolean
)
