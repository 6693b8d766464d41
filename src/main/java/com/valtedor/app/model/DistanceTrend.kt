/*
 * Pairs average and total distance floats with a list of DistanceTimeline points.
 */
package com.valtedor.app.model

data class DistanceTrend(val average_distance: Float, val total_distance: Float, val timeline: List<DistanceTimeline>)
