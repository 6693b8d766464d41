package app.chart

import android.content.Context
import android.widget.TextView
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import com.valtedor.app.R

/**
 * Marker of the weight trend chart: the tapped point's x label, as the x axis formats it, and the
 * weight in Kg, centred above the point.
 */
class WeightMarkerView(context: Context, private val xAxisFormatter: ValueFormatter) :
    MarkerView(context, R.layout.chart_marker) {

    private val txtContent: TextView = findViewById(R.id.txtContent)

    override fun refreshContent(e: Entry, highlight: Highlight) {
        txtContent.text = "${xAxisFormatter.getFormattedValue(e.x)}: ${e.y} Kg"
        super.refreshContent(e, highlight)
    }

    override fun getOffset(): MPPointF = MPPointF(-(width / 2f), -height.toFloat())
}
