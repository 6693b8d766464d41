/*
 * Holds a user's profile fields; the three following fields and private_account stay mutable so
 * they can change in place, and the class is Java Serializable.
 */
package com.valtedor.app.model

import java.io.Serializable

data class User(
    val avatar: String, val first_name: String, val following_date: String, val user_id: Int,
    val zone: String, val city: String,
    var is_following: Boolean, var private_account: Boolean,
    var following_status: Int): Serializable
