/*
 * Wraps a list of Group values under one data field.
 */
package com.valtedor.app.model

data class GroupData(
    val data: List<Group>
)
