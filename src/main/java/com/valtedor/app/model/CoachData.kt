/*
 * Wraps a list of Coach values under a single data property.
 */
package com.valtedor.app.model

data class CoachData(val data: List<Coach>)
