/*
 * Holds one step goal as an integer target with its numeric id.
 */
package com.valtedor.app.model

data class StepGoal(
    val id: Int,
    val goal: Int
)
