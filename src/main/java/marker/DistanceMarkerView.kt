package marker

import android.content.Context
import android.widget.TextView
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import com.valtedor.app.R

/**
 * Marker of the distance trend chart: the tapped bar's x label, as the x axis formats it, and its
 * distance in km with two decimals, centred above the bar.
 */
class DistanceMarkerView(context: Context, private val xAxisFormatter: ValueFormatter) :
    MarkerView(context, R.layout.chart_marker) {

    private val txtContent: TextView = findViewById(R.id.txtContent)

    override fun refreshContent(e: Entry, highlight: Highlight) {
        txtContent.text = "${xAxisFormatter.getFormattedValue(e.x)}: ${String.format("%.2f", e.y)} km"
        super.refreshContent(e, highlight)
    }

    override fun getOffset(): MPPointF = MPPointF(-(width / 2f), -height.toFloat())
}
