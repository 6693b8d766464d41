/*
 * Shows one finished workout in a dialog. onCreate reads the Workout from the WORKOUT argument,
 * and onCreateView then binds the layout by hand and fills in distance, active time, steps and
 * calories. A route with more than one point also shows a static map, whose line is drawn in
 * onMapReady. A tap on restart is passed to the listener set by the host. onCreate must run before
 * onCreateView, since workout is only assigned there.
 */
package app.workout

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentContainerView
import app.databinding.DialogWorkoutBinding
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.valtedor.app.R
import com.valtedor.app.model.Workout

/**
 * Implemented by whatever is assigned to listener; it receives the shown workout together with
 * this dialog instance.
 */
interface WorkoutDialogListener {

    fun onRestartUserClick(workout: Workout, dialog: WorkoutDialogFragment)
}


class WorkoutDialogFragment() : DialogFragment(), View.OnClickListener, OnMapReadyCallback {

    /**
     * Assigned only in onCreate from the WORKOUT argument; without that argument, the first later
     * read throws because the property was never initialized.
     */
    private lateinit var workout: Workout
    private lateinit var binding: DialogWorkoutBinding

    var listener: WorkoutDialogListener? = null

    /**
     * The style is set in the constructor so that the untitled, light-themed style applies before
     * the dialog is built.
     */
    init {
        val styleRes = R.style.LightDialogTheme
        this.setStyle(DialogFragment.STYLE_NO_TITLE, styleRes)
    }


    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        arguments?.let {

            val args = arguments

            args?.let{

                workout = args.getSerializable("WORKOUT") as Workout

            }
        }
    }


    override fun onCreateView(

        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?

    ): View? {

        val root = inflater.inflate(R.layout.dialog_workout, container, false)

        // Look up every view of the layout; the first missing one is reported by its resource name
        var missingId = R.id.btnRestart
        // missingId is updated before each lookup, so when one returns null the block yields null
        // and the exception names exactly that view.
        binding = run bind@{
            val btnRestart = root.findViewById<Button>(R.id.btnRestart) ?: return@bind null
            missingId = R.id.cardView
            val cardView = root.findViewById<CardView>(R.id.cardView) ?: return@bind null
            missingId = R.id.leftGuideline
            val leftGuideline = root.findViewById<Guideline>(R.id.leftGuideline) ?: return@bind null
            missingId = R.id.map
            val map = root.findViewById<FragmentContainerView>(R.id.map) ?: return@bind null
            missingId = R.id.rightGuideline
            val rightGuideline = root.findViewById<Guideline>(R.id.rightGuideline) ?: return@bind null
            missingId = R.id.textView38
            val textView38 = root.findViewById<TextView>(R.id.textView38) ?: return@bind null
            missingId = R.id.textView39
            val textView39 = root.findViewById<TextView>(R.id.textView39) ?: return@bind null
            missingId = R.id.textView40
            val textView40 = root.findViewById<TextView>(R.id.textView40) ?: return@bind null
            missingId = R.id.textView41
            val textView41 = root.findViewById<TextView>(R.id.textView41) ?: return@bind null
            missingId = R.id.txtActiveTime
            val txtActiveTime = root.findViewById<TextView>(R.id.txtActiveTime) ?: return@bind null
            missingId = R.id.txtCalories
            val txtCalories = root.findViewById<TextView>(R.id.txtCalories) ?: return@bind null
            missingId = R.id.txtDistance
            val txtDistance = root.findViewById<TextView>(R.id.txtDistance) ?: return@bind null
            missingId = R.id.txtSteps
            val txtSteps = root.findViewById<TextView>(R.id.txtSteps) ?: return@bind null

            DialogWorkoutBinding(
                root as ConstraintLayout, btnRestart, cardView, leftGuideline, map, rightGuideline,
                textView38, textView39, textView40, textView41, txtActiveTime, txtCalories, txtDistance, txtSteps
            )
        } ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))

        // At least two points are needed to draw a line; otherwise the map container is hidden and
        // no map is requested.
        if (workout.route.size > 1) {

            // The map fragment sits inside this dialog's own layout, so it is found through
            // childFragmentManager; getMapAsync calls onMapReady once the map is available.
            val mapFragment = childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
            mapFragment.getMapAsync(this)

            binding.map.visibility = View.VISIBLE

        }
        else {

            binding.map.visibility = View.GONE
        }

        binding.btnRestart.setOnClickListener(this)
        // Values are shown as they arrive, with fixed unit suffixes and no rounding or formatting.
        binding.txtDistance.text = "${workout.distance} km"
        binding.txtActiveTime.text = workout.active_time
        binding.txtSteps.text = "${workout.steps} قدم"
        binding.txtCalories.text = "${workout.calories} \u06a9\u0627\u0644\u0631\u06cc"

        return binding.root
    }


    override fun onClick(view: View) {

        if (view == binding.btnRestart) {

            // If no listener has been set, the click is ignored.
            listener?.let {

                listener?.onRestartUserClick(workout, this)
            }
        }
    }


    /**
     * The map becomes a fixed preview: zoom, scroll gestures, compass and toolbar are all turned
     * off.
     */
    override fun onMapReady(googleMap: GoogleMap) {

        googleMap.uiSettings.isZoomControlsEnabled = false
        googleMap.uiSettings.isZoomGesturesEnabled = false
        googleMap.uiSettings.isScrollGesturesEnabled = false
        googleMap.uiSettings.isCompassEnabled = false
        googleMap.uiSettings.isMapToolbarEnabled = false

        // The route is drawn only after the map finishes loading; a MapRoutePolyline receives the
        // workout's points and is rendered with R.color.colorAccent and 8.0f.
        googleMap.setOnMapLoadedCallback {

            val polyline = MapRoutePolyline(requireContext())

            polyline.route.addAll(workout.route)

            polyline.render(googleMap, R.color.colorAccent, 8.0f)
        }
    }


    companion object {

        const val DEFAULT_INDEX = 0
    }
}
