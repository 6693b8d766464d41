/*
 * A recursive record: each Expertise holds a list of child Expertise values.
 */
package com.valtedor.app.model

data class Expertise (
    val id: Int,
    val title: String,
    val expertises: List<Expertise>
)
