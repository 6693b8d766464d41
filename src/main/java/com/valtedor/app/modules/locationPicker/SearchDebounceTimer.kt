/*
 * This one-second timer calls searchLocation with the watched text when it finishes, but only if
 * the search field still holds at least two characters.
 */
package com.valtedor.app.modules.locationPicker

import android.os.CountDownTimer
import android.text.Editable

class SearchDebounceTimer(private val activity: LocationPickerActivity, private val text: Editable) : CountDownTimer(1000, 1000) {

    override fun onTick(millisUntilFinished: Long) {}

    override fun onFinish() {
        if (activity.binding.edtSearch.length() > 1) activity.searchLocation(text.toString())
    }

}
