/*
 * Holds one place's details as an immutable value, together with its images, services, sports,
 * routes and member lists.
 */
package com.valtedor.app.model

/**
 * The fields feature, lon and lat may be null, so a place can lack coordinates; peoples_count is
 * stored apart from the peoples list.
 */
data class Place(
    val id: Int,
    val title: String,
    val description: String,
    val feature: String?,
    val address: String,
    val avatar: String,
    val cover: String,
    val images: List<ImageData>,
    val services: List<Service>,
    val lon: Double?,
    val lat: Double?,
    val sports: List<Sport>,
    val routes: List<Route>,
    val peoples: List<MemberData>,
    val peoples_count: Int
)
