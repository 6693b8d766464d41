package formatters

import com.shawnlin.numberpicker.NumberPicker
import java.util.Locale

/** Shows a picker's minute with two digits (5 -> "05"). */
object MinuteFormatter : NumberPicker.Formatter {
    override fun format(value: Int): String = String.format(Locale.US, "%02d", value)
}
