package servicepicker

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ServicePickerAdapter
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.valtedor.app.R
import com.valtedor.app.model.Service

/**
 * Lets the user tick services from [services]. The ticks start from [selectedServices] and are
 * handed to [listener] on confirm; the caller's list is not changed.
 */
class ServiceSelectDialog(
    activity: Activity,
    services: List<Service>,
    selectedServices: List<Service>,
    private val listener: PickerListener
) : BottomSheetDialog(activity) {

    interface PickerListener {
        fun onServicesPicked(dialog: ServiceSelectDialog, services: List<Service>)
    }

    private val adapter = ServicePickerAdapter(selectedServices.toMutableList())

    init {
        setContentView(R.layout.dialog_service_select)
        adapter.services = services
        findViewById<RecyclerView>(R.id.rcvServices)?.let {
            it.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            it.adapter = adapter
        }
        findViewById<View>(R.id.txtSubmit)?.setOnClickListener {
            listener.onServicesPicked(this, adapter.selectedServices)
        }
    }
}
