/*
 * Pairs a rank number with its min and max integer bounds.
 */
package com.valtedor.app.model

data class Rank(
    val max: Int,
    val min: Int,
    val rank: Int
)
