/*
 * Routes the add-group screen's activity results and picker choices back into AddGroupActivity,
 * with one instance per launcher picked by type. A gallery or camera image goes to the crop screen
 * through galleryLauncher, a cropped file is compressed, and any other type reads a picked
 * location. The city and zone listeners store the choice on the activity and update its bound
 * views.
 */
package app.addgroup.support

import android.app.Activity

import android.net.Uri
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.common.CropOptions
import app.modules.zonepicker.ZonePickerSheet
import citypicker.CityPickerDialog
import com.valtedor.app.model.City
import com.valtedor.app.model.PickedLocation
import com.valtedor.app.model.Zone
import com.valtedor.app.modules.addGroup.AddGroupActivity
import top.zibin.luban.Luban
import java.io.File
import yb.ProvincePickerBottomSheet

/**
 * type is fixed per instance and selects the branch of onActivityResult, so each launcher needs
 * its own callback with the matching number.
 */
class AddGroupCallback(val activity: AddGroupActivity, val type: Int): ActivityResultCallback<ActivityResult>, ProvincePickerBottomSheet.ProvinceSelectionListener, CityPickerDialog.OnCitySelectedListener, ZonePickerSheet.ZoneSelectionListener {

    override fun onActivityResult(result: ActivityResult) {
        when(type) {
            0 -> {
                // Image picked from the gallery: crop it
                if (result.resultCode == Activity.RESULT_OK && result.data != null) {
                    val cropOptions = CropOptions(result.data?.data)
                    cropOptions.setCropShape(CropOptions.defaults.cropRequestCode)
                    // The cover is cropped 3:1 and the avatar square.
                    cropOptions.setAspectRatio(if (activity.isCoverPicker) 3 else 1, 1)
                    cropOptions.start(activity, activity.galleryLauncher)
                }
            }
            1 -> {
                // Photo taken with the camera: crop the saved file
                if (result.resultCode == Activity.RESULT_OK) {
                    // The image is read from lastTakenImagePath rather than from the result, so
                    // the activity must set that path before launching the camera.
                    val uri = Uri.fromFile(File(activity.lastTakenImagePath))
                    val cropOptions = CropOptions(uri)
                    cropOptions.setCropShape(CropOptions.defaults.cropRequestCode)
                    cropOptions.setAspectRatio(if (activity.isCoverPicker) 3 else 1, 1)
                    // The crop result returns through galleryLauncher, so compression follows only
                    // if that launcher's callback is a type 2 instance.
                    cropOptions.start(activity, activity.galleryLauncher)
                }

            }
            2 -> {
                // Cropped image: compress it into the cache directory
                if (result.resultCode == Activity.RESULT_OK && result.data != null) {
                    val path = result.data?.data?.path
                    Luban.with(activity.applicationContext)
                        .let {
                            it.load(path)
                            // Luban leaves files of 128 KB or less uncompressed, and
                            // CompressionCallback receives the output written to cacheDir.
                            it.ignoreBy(128)
                            it.setTargetDir(activity.cacheDir.absolutePath)
                            it.setCompressListener(CompressionCallback(activity))
                            it.launch()
                        }
                }
            }
            else -> {
                // Every type other than 0, 1 or 2 is handled as a location-picker result.
                if (result.resultCode == Activity.RESULT_OK) {
                    activity.pickedLocation = result.data?.getSerializableExtra("picked_location") as PickedLocation
                    activity.binding.locationText.setText("موقعیت گروه انتخاب شد")
                }
            }
        }
    }

    override fun onCitySelected(sheet: CityPickerDialog, city: City) {
        sheet.dismiss()
        activity.selectedCity = city
        activity.selectedZone = null
        activity.binding.cityText.setText(city.title)
        activity.binding.zoneText.setText(null)
        // The zone row is shown only when the city has zones; a city with an empty zones list
        // hides it and leaves selectedZone null.
        activity.binding.zoneLayout.visibility = if (city.zones.isNotEmpty()) View.VISIBLE else View.GONE
    }

    override fun onZoneSelected(sheet: ZonePickerSheet, zone: Zone) {
        sheet.dismiss()
        // Only the zone changes here, and selectedCity keeps its value from onCitySelected.
        activity.selectedZone = zone
        activity.binding.zoneText.setText(zone.title)
    }
}
