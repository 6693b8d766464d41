/*
 * Pairs a numeric id with a title, and data-class equality compares both.
 */
package com.valtedor.app.model

data class Zone(val id: Int, val title: String)
