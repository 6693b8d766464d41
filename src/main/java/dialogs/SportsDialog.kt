/*
 * Shows the sports list in a bottom sheet backed by SportPickerAdapter, which is filled before the
 * list view is attached.
 */
package dialogs

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.SportPickerAdapter
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.valtedor.app.R
import com.valtedor.app.model.Sport

/**
 * Lists the sports a place offers, one of them chosen; OK closes the list.
 */
class SportsDialog(activity: Activity, sports: List<Sport>) : BottomSheetDialog(activity) {

    private val adapter = SportPickerAdapter()

    init {
        // The layout goes in first so the lookups below can find their views; if a view is
        // missing, the safe calls skip it without an error.
        setContentView(R.layout.dialog_sports)
        adapter.sports = sports
        findViewById<RecyclerView>(R.id.rcvSports)?.let {
            it.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            it.adapter = adapter
        }
        findViewById<View>(R.id.txtSubmit)?.setOnClickListener { dismiss() }
    }
}
