package app.home

import com.github.mikephil.charting.formatter.ValueFormatter
import com.valtedor.app.model.StepTimeline

/**
 * Helper class to format step timeline times on X-axis
 */
class StepTimeAxisFormatter(
    private val list: List<StepTimeline>
) : ValueFormatter() {

    override fun getFormattedValue(value: Float): String {
        // Value is the bar index set by updateChart and must be within list.
        return list[value.toInt()].time
    }
}
