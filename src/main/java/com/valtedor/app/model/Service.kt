/*
 * Describes a service by id, title, url and icon, and implements java.io.Serializable.
 */
package com.valtedor.app.model

import java.io.Serializable

data class Service(
    val id: Int,
    val title: String,
    val url: String,
    val icon: String) : Serializable
