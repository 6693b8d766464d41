package steps

import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.valtedor.app.service.PedometerService

/**
 * Keeps the service's last known coordinates, sent with the next step upload.
 */
class StepsLocationCallback(private val service: PedometerService) : LocationCallback() {

    override fun onLocationResult(result: LocationResult) {
        result.lastLocation?.let {
            service.lastLatitude = it.latitude
            service.lastLongitude = it.longitude
        }
    }
}
