/*
 * Wraps a list of User records under a single data field.
 */
package com.valtedor.app.model

data class UserData(val data: List<User>)
