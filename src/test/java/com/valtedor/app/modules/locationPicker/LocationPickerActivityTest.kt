/*
 * Opens LocationPickerActivity with a starting PickedLocation through the Backend rule, while the
 * PlayServicesHost rule supplies location fixes. The test waits for the starting point's place
 * name, then enables GPS, grants fine location and taps the my-location button. It feeds a new fix
 * with play.moveTo and waits for the new name. Send must then finish with RESULT_OK and carry the
 * new coordinates.
 */
package com.valtedor.app.modules.locationPicker

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import com.valtedor.app.model.PickedLocation
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import testsupport.AppRunner
import testsupport.Backend
import testsupport.PlayServicesHost
import java.util.concurrent.TimeUnit

/** The map location picker, opened by the challenge form with the location picked so far. */
@RunWith(AppRunner::class)
class LocationPickerActivityTest {
    @get:Rule val backend = Backend()
    @get:Rule val play = PlayServicesHost()

    @Test
    fun theMyLocationButtonMovesThePinToTheUserWhoseNamedPlaceIsSentBack() {
        backend.signIn()
        val picker = backend.open(LocationPickerActivity::class.java, Intent().putExtra("picked_location", PickedLocation(35.6997, 51.338)))
        // Idling the main looper for one second of clock time runs delayed work before the name is
        // polled.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        backend.waitFor("the opening place's name") { picker.binding.txtLocationName.text.toString() == "برج آزادی" }

        val locationManager = backend.context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // GPS is enabled and fine-location permission granted before the tap, so the button finds
        // location available.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(picker.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        picker.binding.fabCurrentLocation.performClick()
        backend.idle()
        // If the tap started another activity, that activity is built and set up so the flow can
        // go on; when nothing was started, this step is skipped.
        shadowOf(picker.application).nextStartedActivity?.let { ask ->
            Robolectric.buildActivity(Class.forName(ask.component!!.className).asSubclass(Activity::class.java), ask).setup()
            backend.idle()
        }
        // The fix is fed after the tap, and the looper is advanced again so the pin and the name
        // update.
        play.moveTo(35.7575, 51.41)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        backend.waitFor("the user's place name") { picker.binding.txtLocationName.text.toString() == "پارک آب و آتش" }

        picker.binding.btnSendLocation.performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        // The returned extra is compared with PickedLocation's equals, using the same coordinates
        // that were fed.
        assertEquals(PickedLocation(35.7575, 51.41), shadowOf(picker).resultIntent.getSerializableExtra("picked_location"))
    }
}
