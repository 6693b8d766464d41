@file:JvmName("DimensionUtils")

package com.valtedor.app.utils

import android.content.res.Resources

/** dp to pixels at the screen's density. */
fun Int.dpToPx(): Int = (this * Resources.getSystem().displayMetrics.density).toInt()

fun Float.dpToPx(): Float = this * Resources.getSystem().displayMetrics.density
