/*
 * Collects registration input. Nullable vars default to null and can be filled in later, while the
 * app version fields and have_sensor must be given at construction.
 */
package com.valtedor.app.model

import java.io.Serializable

/**
 * Implements Serializable, so an instance can go through Java object serialization.
 */
data class RegisterData (
    var mobile:String? = null,
    var verify_code:Int? = null,
    var first_name:String? = null,
    var last_name:String? = null,
    var gender:Int? = null,
    var birth_date:String? = null,
    var city_id:Int? = null,
    var zone_id:Int? = null,
    var referral_code:String? = null,
    val app_version_code:Int,
    val app_version:String,
    val have_sensor: Int,
    var device_id:String? = null,
    val device_os: Int = 1,
) : Serializable
