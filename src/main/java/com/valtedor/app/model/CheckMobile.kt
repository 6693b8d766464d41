/*
 * Holds a user-exists flag, user id and mobile string, and is Java-Serializable.
 */
package com.valtedor.app.model

import java.io.Serializable

data class CheckMobile(val user_exist: Boolean, val user_id: Int, val mobile: String) : Serializable
