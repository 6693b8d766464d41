package formatters

import com.shawnlin.numberpicker.NumberPicker
import java.util.Locale

/** Shows a picker's hour with two digits (9 -> "09"). */
object HourFormatter : NumberPicker.Formatter {
    override fun format(value: Int): String = String.format(Locale.US, "%02d", value)
}
