/*
 * Wraps a list of MemberStep entries under a single data field.
 */
package com.valtedor.app.model

data class MemberStepData(val data: List<MemberStep>)
