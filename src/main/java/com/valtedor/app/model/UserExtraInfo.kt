/*
 * Holds height and weight, plus activity rate and goal, which may be omitted and then default to
 * null; Serializable.
 */
package com.valtedor.app.model

import java.io.Serializable

data class UserExtraInfo(
    var height: Int,
    var weight: Int,
    var activity_rate: Int? = null,
    var goal: Int? = null): Serializable
