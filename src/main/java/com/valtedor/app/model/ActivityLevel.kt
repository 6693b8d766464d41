/*
 * Describes one activity level with a numeric id, a title and a description.
 */
package com.valtedor.app.model

data class ActivityLevel(
    val id:Int,
    val title:String,
    val description:String,
)
