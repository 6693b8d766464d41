/*
 * Bundles a Long ts value, an AppVersion in ver and a name string.
 */
package com.valtedor.app.model

data class SplashData(
    val ts: Long,
    val ver: AppVersion,
    val name :String
)
