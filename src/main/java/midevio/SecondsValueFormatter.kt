package midevio

import com.github.mikephil.charting.formatter.ValueFormatter

/**
 * Labels the active-time axis: a value in seconds shows as hours and minutes, "HH:MM", the form the
 * home screen uses for active time. 6000 seconds shows as "01:40"; leftover seconds are dropped.
 */
class SecondsValueFormatter : ValueFormatter() {
    override fun getFormattedValue(value: Float): String {
        val seconds = value.toInt()
        return String.format("%02d:%02d", seconds / 3600, (seconds % 3600) / 60)
    }
}
