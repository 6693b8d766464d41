/*
 * Routes the create-challenge screen's picker and activity results back into its
 * CreateChallengeActivity, one listener instance per source, with kind choosing the branch. Date
 * and time picks write the start or end fields and their labels, and service picks replace the
 * selection. For activity results, kind 0 or 1 sends an image to a crop screen with an aspect
 * ratio set by uploadType, kind 2 compresses the returned image with Luban, and any other kind
 * stores a picked location. Every handler writes straight into the activity's fields and views.
 */
package createchallenge.support

import android.app.Activity

import android.net.Uri
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.valtedor.app.model.PickedLocation
import com.valtedor.app.model.Service
import com.valtedor.app.modules.createChallenge.CreateChallengeActivity
import app.common.CropOptions
import top.zibin.luban.Luban
import datepicker.DatePickerBottomSheet
import servicepicker.ServiceSelectDialog
import app.timepicker.TimePickerDialog
import java.io.File
import java.util.Locale

/**
 * Shared callback of the create-challenge screen; [kind] selects which picker or
 * activity result this instance handles.
 */
class CreateChallengeListener(
    val activity: CreateChallengeActivity,
    val kind: Int
) : ActivityResultCallback<ActivityResult>,
    DatePickerBottomSheet.DateSelectionListener,
    TimePickerDialog.TimeSetListener,
    ServiceSelectDialog.PickerListener {

    /**
     * The picked services replace the selection and the services row of the form.
     */
    override fun onServicesPicked(dialog: ServiceSelectDialog, services: List<Service>) {
        // The dialog closes first. The selection and the adapter then get the same list, so the
        // two stay in step.
        dialog.dismiss()
        activity.selectedServices = services
        activity.serviceAdapter.setServices(services)
        // Rebinds every row, since the whole list may have changed.
        activity.serviceAdapter.notifyDataSetChanged()
    }

    override fun onDateSelected(dialog: DatePickerBottomSheet, date: IntArray) {
        // Kind 4 fills the start date and every other kind fills the end date, so the start
        // picker's listener must be created with 4.
        when (kind) {
            4 -> {
                val activity = this.activity
                dialog.dismiss()
                activity.startDate = date
                // The array is read as three parts joined by slashes with no padding, so [12, 7,
                // 3] shows as 12/7/3. It needs at least three elements.
                activity.binding.startDateText.text = date[0].toString() + "/" + date[1] + "/" + date[2]
            }
            else -> {
                val activity = this.activity
                dialog.dismiss()
                activity.endDate = date
                activity.binding.endDateText.text = date[0].toString() + "/" + date[1] + "/" + date[2]
            }
        }
    }

    override fun onTimeSelected(dialog: TimePickerDialog, hour: Int, minute: Int) {
        // Kind 6 fills the start time and any other kind fills the end time.
        when (kind) {
            6 -> {
                val activity = this.activity
                dialog.dismiss()
                activity.startHour = hour
                activity.startMinute = minute
                // Locale.US keeps the digits ASCII, and %02d pads to two places, so hour 9 and
                // minute 5 show after the label prefix as 09:05.
                activity.binding.startTimeText.text = "زمان : " + String.format(
                    Locale.US,
                    "%02d",
                    hour
                ) + ':' + String.format(Locale.US, "%02d", minute)
            }
            else -> {
                val activity = this.activity
                dialog.dismiss()
                activity.endHour = hour
                activity.endMinute = minute
                // Uses the same format as the start time label.
                activity.binding.endTimeText.text = "زمان : " + String.format(
                    Locale.US,
                    "%02d",
                    hour
                ) + ':' + String.format(Locale.US, "%02d", minute)
            }
        }
    }

    /**
     * Every kind casts the result to ActivityResult, so this callback may only be registered where
     * the launcher delivers one. Any result other than RESULT_OK is
     * ignored.
     */
    override fun onActivityResult(result: ActivityResult) {
        when (kind) {
            0 -> {
                val activity = this.activity
                val result = result as ActivityResult
                // Kind 0 crops the URI carried in the result intent, and a result with no intent
                // starts no crop.
                if (result.resultCode == Activity.RESULT_OK && result.data != null) {
                    val cropOptions = CropOptions(result.data?.data)
                    cropOptions.setCropShape(CropOptions.cropRequestCode)
                    val s = activity.uploadType
                    // The crop aspect ratio depends on which image is being picked
                    val hashCode = s.hashCode()
                    // The hash test only narrows the candidates and the string equality that
                    // follows decides. An uploadType matching none of the three names starts the
                    // crop with no aspect ratio set.
                    if (hashCode != -1864096268) {
                        if (hashCode != 64314263) {
                            if (hashCode == 1942336857 && s == "AVATAR") {
                                cropOptions.setAspectRatio(1, 1)
                            }
                        } else if (s == "COVER") {
                            cropOptions.setAspectRatio(2, 1)
                        }
                    } else if (s == "CHALLENGE_IMAGES") {
                        // At 5:3, a crop 500 pixels wide is 300 pixels high.
                        cropOptions.setAspectRatio(5, 3)
                    }
                    // The crop screen starts through cameraLauncher, so its result returns to
                    // whichever listener that launcher was registered with.
                    cropOptions.start(activity, activity.cameraLauncher)
                }
            }
            1 -> {
                val activity = this.activity
                val result = result as ActivityResult
                // Kind 1 ignores the intent and crops the file at lastTakenImagePath, which must
                // already hold the captured image. The same uploadType ratio rules as kind 0
                // apply.
                if (result.resultCode == Activity.RESULT_OK) {
                    val cropOptions =
                        CropOptions(Uri.fromFile(File(activity.lastTakenImagePath)))
                    cropOptions.setCropShape(CropOptions.cropRequestCode)
                    val s = activity.uploadType
                    // The crop aspect ratio depends on which image is being picked
                    val hashCode = s.hashCode()
                    if (hashCode != -1864096268) {
                        if (hashCode != 64314263) {
                            if (hashCode == 1942336857 && s == "AVATAR") {
                                cropOptions.setAspectRatio(1, 1)
                            }
                        } else if (s == "COVER") {
                            cropOptions.setAspectRatio(2, 1)
                        }
                    } else if (s == "CHALLENGE_IMAGES") {
                        cropOptions.setAspectRatio(5, 3)
                    }
                    cropOptions.start(activity, activity.cameraLauncher)
                }
            }
            2 -> {
                val activity = this.activity
                val result = result as ActivityResult
                if (result.resultCode == Activity.RESULT_OK) {
                    // Without a result intent nothing is compressed. A URI with no path passes a
                    // null path to load.
                    result.data?.let {
                        val path: String? = it.data?.path
                        val compressorBuilder =
                            Luban.with(activity.applicationContext)
                        compressorBuilder.load(path)
                        // Images below this size threshold are kept as they are rather than
                        // compressed.
                        compressorBuilder.ignoreBy(128)
                        // Compressed output files go to the app's cache directory.
                        compressorBuilder.setTargetDir(activity.cacheDir.absolutePath)
                        // ImageCompressListener receives the outcome of the compression that
                        // launch starts.
                        compressorBuilder.setCompressListener(ImageCompressListener(activity))
                        compressorBuilder.launch()
                    }
                }
            }
            else -> {
                val activity = this.activity
                val result = result as ActivityResult
                // Any other kind reads the serialized PickedLocation stored under picked_location
                // and marks the location label as set.
                if (result.resultCode == Activity.RESULT_OK) {
                    val intent = result.data
                    activity.pickedLocation =
                        intent?.getSerializableExtra("picked_location") as PickedLocation
                    activity.binding.txtSetLocation.text = "موقعیت چالش انتخاب شد"
                }
            }
        }
    }
}
