/*
 * One timeline point: a time string, a float distance and a distance type title.
 */
package com.valtedor.app.model

data class DistanceTimeline(val time: String, val distance: Float, val distance_type_title_en: String)
