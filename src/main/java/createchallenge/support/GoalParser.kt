package createchallenge.support

import android.widget.EditText

/** Reads a whole-number goal typed into a field (Persian, Arabic or Latin digits). */
object GoalParser {

    @JvmStatic
    fun parse(input: EditText): Int = input.text.toString().trim().toInt()
}
