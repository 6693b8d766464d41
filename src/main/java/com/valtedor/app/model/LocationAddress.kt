/*
 * Holds one place's address parts, from hamlet and road up to country and country code, each
 * possibly null.
 */
package com.valtedor.app.model

data class LocationAddress(
    val hamlet: String?,
    val farm: String?,
    val leisure: String?,
    val road: String?,
    val suburb: String?,
    val neighbourhood: String?,
    val village: String?,
    val town: String?,
    val city: String?,
    val district: String?,
    val county: String?,
    val state: String?,
    val country: String?,
    val country_code: String?
)
